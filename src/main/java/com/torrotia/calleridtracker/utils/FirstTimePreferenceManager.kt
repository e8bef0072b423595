/*
 * Stores one private boolean flag that starts true and is turned off once the first run has been
 * handled.
 */
package com.torrotia.calleridtracker.utils

import android.content.Context
import android.content.SharedPreferences

class FirstTimePreferenceManager(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isFirstTime(): Boolean {
        // Stays true until setFirstTimeUsed has been called, including on a fresh install.
        return prefs.getBoolean(IS_FIRST_TIME, true)
    }

    fun setFirstTimeUsed() {
        // apply writes in the background, so the change is seen in memory at once.
        prefs.edit().putBoolean(IS_FIRST_TIME, false).apply()
    }

    companion object {
        private const val PREFS_NAME = "first_time_prefs"
        private const val IS_FIRST_TIME = "is_first_time"
    }
}
