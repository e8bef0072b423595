/*
 * Builds one adaptive banner in the constructor: it finds the banner container (inside adLay when
 * that exists), sizes the banner to the screen width, and shows or hides the ad area and label
 * from the load result.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.AdAssets;

/**
 * Asks for a banner (collapsible when told) in the screen's adLay banner container. The ad label
 * txtadinfo and the ad area are hidden when no banner comes.
 */
public class InitAdview {

    public InitAdview(Activity activity, boolean collapsible) {
        View adLay = activity.findViewById(R.id.adLay);
        ViewGroup container = adLay != null ? adLay.findViewById(R.id.banner_container_now) : activity.findViewById(R.id.banner_container_now);
        View label = activity.findViewById(R.id.txtadinfo);
        // The area whose visibility follows the result is adLay when present, otherwise the
        // container itself.
        View area = adLay != null ? adLay : container;
        // Without a container no ad is asked for and only the label is hidden.
        if (container == null) {
            if (label != null) label.setVisibility(View.GONE);
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdAssets.getBannerAdId());
        // Width is turned into dp, e.g. 1080 px at density 3.0 gives 360 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                area.setVisibility(View.VISIBLE);
                if (label != null) label.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                area.setVisibility(View.GONE);
                if (label != null) label.setVisibility(View.GONE);
            }
        });
        // Clearing first means building this again on the same screen does not stack a second
        // banner.
        container.removeAllViews();
        container.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (collapsible) {
            Bundle extras = new Bundle();
            // Asked for through the AdMob adapter's network extras; the banner then opens
            // collapsible, anchored to the bottom.
            extras.putString("collapsible", "bottom");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
    }
}
