/*
 * Saves whether the intro has been seen as a boolean in its own preferences file, so the value
 * survives restarts.
 */
package com.torrotia.calleridtracker.utils

import android.content.Context
import android.content.SharedPreferences

class IntroPreferencesManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("IntroPreferences", Context.MODE_PRIVATE)

    fun setIntroViewed(viewed: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_INTRO_VIEWED, viewed)
        editor.apply()
    }

    fun isIntroViewed(): Boolean {
        // Stays false until setIntroViewed(true) has been called, so a fresh install shows the
        // intro.
        return sharedPreferences.getBoolean(KEY_INTRO_VIEWED, false)
    }

    companion object {
        private const val KEY_INTRO_VIEWED = "intro_viewed"
    }
}
