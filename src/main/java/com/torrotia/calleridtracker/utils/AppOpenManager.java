/*
 * Shows an app-open ad each time the whole process comes back to the foreground, and keeps the
 * next ad loading in the background. Activity callbacks track the last paused or stopped activity,
 * which is where the ad is shown. Any activity being destroyed clears that target. An ad counts as
 * usable only for four hours after it loads. A skip with no usable ad, a dismissal and a failed
 * show each start a new fetch. The static showad flag lets other code suppress one show, and a
 * shown ad resets the interstitial counter in AdUtils.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torrotia.calleridtracker.models.AdAssets;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.SplashScreen;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AppClass myApplication;
    /**
     * Static, so it is shared across instances; set once the ad is on screen and cleared on
     * dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, 0 until then; used for the four-hour expiry
     * in isAdAvailable.
     */
    private long loadTime = 0;
    /**
     * Setting this to false makes the next showAdIfAvailable skip and set it back to true, so it
     * suppresses exactly one show.
     */
    public static boolean showad = true;
    private Activity currentActivity;

    public AppOpenManager(AppClass myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START fires when the app as a whole returns to the foreground, not for
        // each activity switch inside it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void fetchAd() {
        // Have unused ad, no need to fetch another.

        if (isAdAvailable()) {
            // An unexpired ad is kept rather than replaced.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication,
                AdAssets.getAppOpenAdId(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }


    public void onActivityStarted(@NonNull Activity activity) {

    }

    public void onActivityResumed(@NonNull Activity activity) {
        // Passes currentActivity, the last paused or stopped one, which is null until an activity
        // has paused.
        AppPreferences.setShowAppOpenAd(true, currentActivity);
    }


    public void onActivityStopped(@NonNull Activity activity) {
        // The activity the user left becomes the target, so the ad shown on the next process
        // ON_START appears over it.
        currentActivity = activity;
    }


    public void onActivityPaused(@NonNull Activity activity) {
        currentActivity = activity;
    }


    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the target whichever activity was destroyed, so no ad can be shown until another
        // activity pauses or stops.
        currentActivity = null;
    }


    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    public void showAdIfAvailable() {
        if (showad) {
            // Skips if the splash screen has asked for no ad, there is no target, an ad is already
            // up, none is usable, the target is the splash screen or the ads SDK's own activity,
            // or the stored preference says no.
            if (SplashScreen.dontShowAppOpenAd || currentActivity == null || isShowingAd || !isAdAvailable() || currentActivity.getLocalClassName().equalsIgnoreCase("screens.SplashScreen") || currentActivity.getLocalClassName().equalsIgnoreCase("com.google.android.gms.ads.AdActivity") || !AppPreferences.isShowAppOpenAd(currentActivity)) {

                Log.d("App Open Ad", "Cannot show ad. " + SplashScreen.dontShowAppOpenAd);

                // Refetches only when the skip came from no usable ad or one already showing;
                // fetchAd itself returns early while an ad is still valid.
                if (isShowingAd || !isAdAvailable()) {
                    fetchAd();
                }
                return;
            }
            Log.d(LOG_TAG, "show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                            Log.d("App Open Ad", "ad dismissed .");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Log.d("App Open Ad", adError.toString());
                            // Like a dismissed ad, the failed one is dropped and a new one loaded.
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("App Open Ad", "add viewed");
                            isShowingAd = true;
                            // With the interstitial counter at 0, the next two showInterstitial
                            // calls skip, so an interstitial doesn't follow straight after this
                            // ad.
                            AdUtils.getInstance().counter = 0;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            showad = true;
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, under 4 × 3,600,000 = 14,400,000,
        // so it is usable; at 5 hours it is not, and a new one is fetched.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

}
