/*
 * Holds ad unit identifier strings in static fields and exposes them through static getters, so
 * any code can read them without an instance. The setters are instance methods but write those
 * same static fields, so a value set through any instance is what every later caller of the
 * matching getter receives for the rest of the process.
 */
package com.torrotia.calleridtracker.models;

public class AdAssets {

    private static String AppOpenAdId_debug = "ca-app-pub-3940256099942544/9257395921";
    private static String AppOpenAdId = "YOUR_APP_OPEN_AD_ID";

    private static String InterstitialAdId_debug = "ca-app-pub-3940256099942544/1033173712";
    private static String InterstitialAdId = "YOUR_INTERSTITIAL_AD_ID";

    private static String BannerAdId_debug = "ca-app-pub-3940256099942544/6300978111";
    private static String BannerAdId = "YOUR_BANNER_AD_ID";

    private static String NativeAdId_debug = "ca-app-pub-3940256099942544/2247696110";

    private static String NativeAdId = "YOUR_NATIVE_AD_ID";

    /**
     * The languages and intro native ad getters each read their own field, separate from
     * NativeAdId, and neither field has a setter.
     */
    private static String NativeAdIdLanguages = "YOUR_NATIVE_AD_ID";

    private static String NativeAdIdIntro = "YOUR_NATIVE_AD_ID";


    private static String SplashInterstitialAdId_debug = "ca-app-pub-3940256099942544/1033173712";
    private static String SplashInterstitialAdId = "YOUR_SPLASH_INTERSTITIAL_AD_ID";


    public static String getInterstitialAdId() {
        return InterstitialAdId;
    }

    /**
     * Needs an instance, yet it replaces the value shared by all callers of getInterstitialAdId.
     */
    public void setInterstitialAdId(String interstitialAdId) {
        InterstitialAdId = interstitialAdId;
    }

    public static String getBannerAdId() {
        return BannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        BannerAdId = bannerAdId;
    }


    public static String getAppOpenAdId() {
        return AppOpenAdId;
    }

    public void setAppOpenAdId(String appOpenAdId) {
        AppOpenAdId = appOpenAdId;
    }

    public static String getNativeAdId() {
        return NativeAdId;
    }

    public static String getNativeAdIdIntro()
    {
        return NativeAdIdIntro;
    }
    public static String getNativeAdIdLang()
    {
        return NativeAdIdLanguages;
    }

    public void setNativeAdId(String nativeAdId) {
        NativeAdId = nativeAdId;
    }

    public static String getSplashAdId() {
        return SplashInterstitialAdId;
    }
}
