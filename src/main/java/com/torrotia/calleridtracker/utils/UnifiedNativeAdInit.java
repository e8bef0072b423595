/*
 * Loads one native ad and puts it on the screen as soon as the constructor runs, keeping nothing
 * in fields. The constructor looks up the placeholder and label, picks the ad unit and hands the
 * loader two callbacks. On success the ad is inflated into AdUnifiedNativeBinding, filled by
 * populate and swapped into the placeholder; on failure both views are hidden. The constructor
 * returns before either callback fires.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.databinding.AdUnifiedNativeBinding;
import com.torrotia.calleridtracker.models.AdAssets;

/**
 * Asks for a native ad with the id for the given place ("intro", "selectlang", others use the
 * general id) and shows it in the screen's fl_adplaceholder; without an ad the placeholder and
 * the txtadinfo label are hidden.
 */
public class UnifiedNativeAdInit {

    public UnifiedNativeAdInit(Activity activity, String place) {
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        View label = activity.findViewById(R.id.txtadinfo);
        // Without a placeholder the screen has no ad slot, so no request is made and only the
        // label is hidden.
        if (placeholder == null) {
            if (label != null) label.setVisibility(View.GONE);
            return;
        }
        String adUnitId;
        if ("intro".equals(place)) adUnitId = AdAssets.getNativeAdIdIntro();
        else if ("selectlang".equals(place)) adUnitId = AdAssets.getNativeAdIdLang();
        else adUnitId = AdAssets.getNativeAdId();

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    // The ad can arrive after the screen has closed; destroying it releases the ad
                    // and skips touching a dead window.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    AdUnifiedNativeBinding binding = AdUnifiedNativeBinding.inflate(activity.getLayoutInflater());
                    populate(nativeAd, binding);
                    // Clears any earlier ad view, so a second load replaces the first rather than
                    // stacking on top of it.
                    placeholder.removeAllViews();
                    placeholder.addView(binding.getRoot());
                    placeholder.setVisibility(View.VISIBLE);
                    if (label != null) label.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        placeholder.setVisibility(View.GONE);
                        if (label != null) label.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void populate(NativeAd nativeAd, AdUnifiedNativeBinding binding) {
        // Each asset view is registered on the NativeAdView before setNativeAd, which comes last,
        // so the ad view knows which view carries which asset.
        NativeAdView adView = binding.getRoot();
        adView.setHeadlineView(binding.adHeadline);
        adView.setBodyView(binding.adBody);
        adView.setCallToActionView(binding.adCallToAction);
        adView.setIconView(binding.adAppIcon);
        adView.setMediaView(binding.adMedia);
        binding.adHeadline.setText(nativeAd.getHeadline());
        binding.adBody.setText(nativeAd.getBody());
        binding.adCallToAction.setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() != null) {
            binding.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            // With no icon asset the icon view is hidden rather than left blank; media content is
            // set only when present.
            binding.adAppIcon.setVisibility(View.GONE);
        }
        if (nativeAd.getMediaContent() != null) binding.adMedia.setMediaContent(nativeAd.getMediaContent());
        adView.setNativeAd(nativeAd);
    }
}
