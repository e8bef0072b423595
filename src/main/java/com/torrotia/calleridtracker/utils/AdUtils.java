/*
 * Keeps one process-wide interstitial ad. initAds stores the application context and starts a
 * load. showInterstitial either shows the loaded ad or reports closure to the caller at once. A
 * counter spaces shows out to at most one per three calls, and other code can reset it to hold ads
 * back. The caller's listener is kept until the full-screen callback reports dismissal or failure,
 * then cleared so it fires only once, and a dismissal also starts the next load.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torrotia.calleridtracker.models.AdAssets;

public class AdUtils {

    private final String TAG = "AdUtils";
    private InterstitialAd mInterstitialAd;
    private MyAdListener adListener;
    /**
     * Set before a request and cleared in both load callbacks, so calls made while a load is
     * pending don't start a second request.
     */
    private boolean isLoading = false;
    /**
     * Starts above 2, so the first showInterstitial call that has a loaded ad shows it (4 becomes
     * 5).
     */
    public int counter = 4;
    /** The application context, so this process-wide holder never keeps a closed screen. */
    private Context mContext;
    private static AdUtils instance;

    public AdUtils() {
    }

    public static AdUtils getInstance() {
        if (instance == null)
            instance = new AdUtils();
        return instance;
    }

    public void initAds(Activity activity) {
        this.mContext = activity.getApplicationContext();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Needs a context from initAds or showInterstitial first; skipped while an ad is held or a
        // request is in flight.
        if (mContext != null && mInterstitialAd == null && !isLoading) {
            AdRequest adRequest = new AdRequest.Builder().build();
            isLoading = true;
            Log.i(TAG, "New Admob Ad Requested");
            InterstitialAd.load(mContext, AdAssets.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    isLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                    isLoading = false;
                }
            });
        }
    }

    public void showInterstitial(Activity activity, MyAdListener callback) {
        this.mContext = activity.getApplicationContext();
        this.adListener = callback;
        // Example: after a show resets it to 0, the next two calls reach 1 and 2 and skip, and the
        // third reaches 3 and shows if an ad is loaded.
        counter++;

        if (mInterstitialAd != null && counter > 2) {
            setFullScreenAdListeners();
            mInterstitialAd.show(activity);
            counter = 0;
        } else {
            // With no show, a load is started for later, and the listener is dropped so a later
            // full-screen callback can't call it; the caller then continues at once.
            loadInterstitialAd();
            adListener = null;
            callback.onAdClosed();
        }
    }

    private void setFullScreenAdListeners() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i(TAG, "Admob Ad Closed.");
                    if (adListener != null) {
                        adListener.onAdClosed();
                        // Cleared so the caller hears about closure only once.
                        adListener = null;
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.i(TAG, "admob Ad failed to show.");
                    if (adListener != null) {
                        adListener.onAdClosed();
                        adListener = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is released here so the next load is allowed, while the
                    // listener stays set until dismissal.
                    mInterstitialAd = null;
                }
            });
        }
    }

}
