package com.torrotia.calleridtracker.screens;

import android.os.Bundle;

import com.torrotia.calleridtracker.databinding.ActivitySplashScreenBinding;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppOpenManager;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.DynamicLinksUtil;
import com.torrotia.calleridtracker.utils.IntroPreferencesManager;
import com.torrotia.calleridtracker.utils.MyAdListener;

/**
 * Launcher. Continue leads to the language screen on the first open, then to the intro until it
 * has been viewed, then home. A tapped notification ("Notification" extra) opens home and history.
 */
public class SplashScreen extends BaseActivity {
    /** Set by screens before leaving the app or going back. */
    public static boolean isShowAd = false;
    /** Once true, AppOpenManager shows no app-open ad for the rest of the session. */
    public static boolean dontShowAppOpenAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashScreenBinding binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdUtils.getInstance().initAds(this);
        if (getIntent().getBooleanExtra("Notification", false) && !AppPreferences.isFirstOpen(this)) {
            ActivityStackManager stackManager = ActivityStackManager.getInstance(this);
            stackManager.startMainHomeScreen();
            stackManager.startNotificationScreen();
            finish();
            return;
        }
        DynamicLinksUtil.readDynamicLinks(this);
        binding.contineLayout.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                goNext();
            }
        }));
        binding.privacyPolicy.setOnClickListener(v -> {
            ActivityStackManager.gotoPrivacyPolicy(SplashScreen.this);
            AppOpenManager.showad = false;
        });
    }

    private void goNext() {
        ActivityStackManager stackManager = ActivityStackManager.getInstance(this);
        if (AppPreferences.isFirstOpen(this)) {
            AppPreferences.setFirstOpen(this);
            stackManager.startLanguagesScreen();
        } else if (!new IntroPreferencesManager(this).isIntroViewed()) {
            stackManager.startIntroScreen();
        } else {
            stackManager.startMainHomeScreen();
        }
        finish();
    }
}
