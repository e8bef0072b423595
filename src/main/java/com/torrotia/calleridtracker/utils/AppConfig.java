/*
 * Stores app settings as typed values in one private SharedPreferences file. Each setter writes
 * one key with apply, and each getter reads it back with a fixed default. Banner flags default to
 * true, the rate-us flag to false and the version code to 0, so a fresh install shows every
 * collapsible banner and no rate prompt.
 */
package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private static final String PREF_NAME = "app_config";
    /**
     * These key strings, spelling included, are what is saved on the device; changing one leaves
     * values stored under the old key unread.
     */
    public static final String KEY_SHOW_COLLAPSABLE_BANNER_CONTACT_SCREEN = "ShowCollapsableBannercontactScreen";
    public static final String KEY_SHOW_COLLAPSABLE_BANNER_MAIN_SCREEN = "ShowCollapsableBannerMainScreen";
    public static final String KEY_SHOW_COLLAPSABLE_BANNER_LOCATION_SCREEN = "ShowCollapsableBannerLocationScreen";
    public static final String KEY_SHOW_COLLAPSABLE_BANNER_UNPLUG_CHG_SCREEN = "ShowCollapsableBannerubplugCHGScreen";
    public static final String KEY_SHOW_COLLAPSABLE_BANNER_DONT_TOUCH_SCREEN = "ShowCollapsableBannerDontTouchScreen";
    public static final String KEY_SHOW_RATEUS = "ShowRateUs";
    public static final String KEY_VERSION_CODE = "VersionCode";

    private SharedPreferences sharedPreferences;

    public AppConfig(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opens the same named file,
        // so all instances share one set of values.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setShowCollapsibleBannerContactScreen(boolean show) {
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the new value.
        sharedPreferences.edit().putBoolean(KEY_SHOW_COLLAPSABLE_BANNER_CONTACT_SCREEN, show).apply();
    }

    public boolean isShowCollapsibleBannerContactScreenEnabled() {
        // A key that was never written reads as enabled.
        return sharedPreferences.getBoolean(KEY_SHOW_COLLAPSABLE_BANNER_CONTACT_SCREEN, true);
    }
    public void setShowCollapsibleBannerMainScreen(boolean show) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_COLLAPSABLE_BANNER_MAIN_SCREEN, show).apply();
    }

    public boolean isShowCollapsibleBannerMainScreenEnabled() {
        return sharedPreferences.getBoolean(KEY_SHOW_COLLAPSABLE_BANNER_MAIN_SCREEN, true);
    }
    public void setShowCollapsibleBannerLocationScreen(boolean show) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_COLLAPSABLE_BANNER_LOCATION_SCREEN, show).apply();
    }

    public boolean isShowCollapsibleBannerLocationScreenEnabled() {
        return sharedPreferences.getBoolean(KEY_SHOW_COLLAPSABLE_BANNER_LOCATION_SCREEN, true);
    }
    public void setShowCollapsibleBannerUnplugChgScreen(boolean show) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_COLLAPSABLE_BANNER_UNPLUG_CHG_SCREEN, show).apply();
    }

    public boolean isShowCollapsibleBannerUnplugChgScreenEnabled() {
        return sharedPreferences.getBoolean(KEY_SHOW_COLLAPSABLE_BANNER_UNPLUG_CHG_SCREEN, true);
    }
    public void setShowCollapsibleBannerDontTouchScreen(boolean show) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_COLLAPSABLE_BANNER_DONT_TOUCH_SCREEN, show).apply();
    }

    public boolean isShowCollapsibleBannerDontTouchScreenEnabled() {
        return sharedPreferences.getBoolean(KEY_SHOW_COLLAPSABLE_BANNER_DONT_TOUCH_SCREEN, true);
    }


    public void setShowRateUs(boolean show) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_RATEUS, show).apply();
    }

    public boolean isShowRateUsEnabled() {
        // Defaults to false, unlike the banner flags, so the prompt stays off until true has been
        // stored.
        return sharedPreferences.getBoolean(KEY_SHOW_RATEUS, false);
    }

    public void setVersionCode(int versionCode) {
        sharedPreferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }

    public int getVersionCode() {
        // Returns 0 until setVersionCode has stored a value.
        return sharedPreferences.getInt(KEY_VERSION_CODE, 0);
    }
}
