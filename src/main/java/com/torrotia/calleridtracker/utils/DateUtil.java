/*
 * Remembers the current day of the month in private shared preferences and reads it back later.
 */
package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class DateUtil {
    private static final String PREF_NAME = "date_prefs";
    private static final String KEY_DAY_OF_MONTH = "day_of_month";

    public static void saveCurrentDay(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Only the day number from 1 to 31 is kept, without the month or year, and apply() writes
        // it asynchronously.
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_DAY_OF_MONTH, dayOfMonth);
        editor.apply();
    }

    /**
     * The -1 default lies outside 1 to 31, so it can never equal a stored day.
     */
    public static int getSavedDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_DAY_OF_MONTH, -1); // Default to -1 if not found
    }
}
