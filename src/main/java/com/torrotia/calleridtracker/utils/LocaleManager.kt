/*
 * Saves a chosen language code and turns it back into a Locale each time the locale property is
 * read.
 */
package com.torrotia.calleridtracker.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class LocaleManager(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun saveLocale(language: String) {
        preferences.edit().putString(LANGUAGE_KEY, language).apply()
    }

    val locale: Locale get() {
        // An unset key gives "en", so the device default is only used after an empty code has been
        // saved.
        var language = preferences.getString(LANGUAGE_KEY, "en") ?: ""
        // For example, a saved "fr" gives Locale("fr"), while "" gives Locale.getDefault().
        return if (language.isNotEmpty()) Locale(language) else Locale.getDefault()
    }

    companion object {
        private const val PREF_NAME = "LocaleManager"
        private const val LANGUAGE_KEY = "languageKey"
    }
}
