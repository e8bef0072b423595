/*
 * Keeps one boolean that says whether location use is paused, stored in its own private
 * preferences file.
 */
package com.torrotia.calleridtracker.utils

import android.content.Context
import android.content.SharedPreferences

class LocationPreferenceManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun isLocationPaused(): Boolean {
        // Reads false until setLocationPaused(true) has been called, so location starts out not
        // paused.
        return sharedPreferences.getBoolean(KEY_PAUSE_LOCATION, false)
    }

    fun setLocationPaused(isPaused: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_PAUSE_LOCATION, isPaused)
        // apply updates memory right away and writes to disk later, so isLocationPaused sees the
        // new value at once.
        editor.apply()
    }

    companion object {
        private const val PREF_NAME = "location_preferences"
        private const val KEY_PAUSE_LOCATION = "key_pause_location"
    }
}
