/*
 * Keeps one boolean in a private preferences file of its own: saveRateUs stores it and getRateUs
 * reads it back, giving false until anything has been saved.
 */
package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers whether the user has already gone to rate the app. */
public class RateUsPreference {
    private static final String PREF_NAME = "rate_us";
    private static final String KEY_RATED = "rated";
    private final SharedPreferences preferences;

    public RateUsPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveRateUs(boolean rated) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_RATED, rated).apply();
    }

    public boolean getRateUs() {
        return preferences.getBoolean(KEY_RATED, false);
    }
}
