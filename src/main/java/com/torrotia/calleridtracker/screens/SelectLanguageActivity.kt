/*
 * Lets the user pick one of five app languages from tappable rows, each with a radio button, and
 * pre-checks the row that matches the stored locale. Clicking a row clears all five radios and
 * checks that row's radio. The done button opens the main home screen or the intro screen,
 * depending on whether the intro was viewed, and finishes this screen. Ten milliseconds later it
 * saves and applies the checked language, but only if it differs from the current one. onResume
 * and onDestroy set AppOpenManager.showad around this screen's life.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.torrotia.calleridtracker.databinding.ActivitySelectLanguageBinding
import com.torrotia.calleridtracker.utils.ActivityStackManager
import com.torrotia.calleridtracker.utils.AppOpenManager
import com.torrotia.calleridtracker.utils.BaseActivity
import com.torrotia.calleridtracker.utils.FirebaseEventManager
import com.torrotia.calleridtracker.utils.IntroPreferencesManager
import com.torrotia.calleridtracker.utils.LocaleManager
import com.torrotia.calleridtracker.utils.UnifiedNativeAdInit
import java.util.Locale

class SelectLanguageActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectLanguageBinding
    private var mStackManager: ActivityStackManager? = null
    private lateinit var introPreferencesManager: IntroPreferencesManager

    var localeManager: LocaleManager? = null
    /**
     * These two are built from language codes because java.util.Locale has no constants for
     * Spanish or Hindi.
     */
    val SPANISH = Locale("es")
    val HINDI = Locale("hi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        this.let {
            FirebaseEventManager.getInstance(it)!!
                .logSimpleEvent(
                    "language_screen",
                    "language_screen_opened",
                    "language_screen_opened"
                )
        }

        introPreferencesManager = IntroPreferencesManager(this)


        UnifiedNativeAdInit(this, "selectlang")

        localeManager = LocaleManager(this)

        // Only these five codes pre-check a row. Any other stored language leaves every radio
        // unchecked, and if the user taps done without picking a row, changelanguage changes
        // nothing.
        when (localeManager?.locale?.language) {
            "ja" -> {
                binding.radiojapanese.isChecked = true
            }
            "ko" -> {
                binding.radiokorean.isChecked = true
            }
            "es" -> {
                binding.radiospanish.isChecked = true
            }
            "hi" -> {
                binding.radiohindi.isChecked = true
            }
            "en" -> {
                binding.radioenglish.isChecked = true
            }
        }

        mStackManager = ActivityStackManager.getInstance(this)

        binding.rlenglish.setOnClickListener {
            unselectall()
            binding.radioenglish.isChecked = true

        }

        binding.rlspanish.setOnClickListener {
            unselectall()
            binding.radiospanish.isChecked = true

        }

        binding.rlkorean.setOnClickListener {
            unselectall()
            binding.radiokorean.isChecked = true
        }


        binding.rlhindi.setOnClickListener {
            unselectall()
            binding.radiohindi.isChecked = true
        }

        binding.rljapanese.setOnClickListener {
            unselectall()
            binding.radiojapanese.isChecked = true
        }

        binding.btndone.setOnClickListener {

            // The next screen is chosen before the language is saved, so it starts under the
            // locale that was current when done was tapped.
            if(introPreferencesManager.isIntroViewed())
            {

                mStackManager?.startMainHomeScreen()
                finish()
            }
            else
            {
                mStackManager?.startIntroScreen()
                finish()
            }

            // This runs on the main looper 10 ms after finish() has already been called on this
            // activity.
            Handler(Looper.getMainLooper()).postDelayed({

                changelanguage()

            }, 10)
        }
    }

    /**
     * Tests the radios in a fixed order (English, Spanish, Korean, Hindi, Japanese) and acts on
     * the first one checked. For example, with stored language "es" and Spanish checked, nothing
     * is saved or updated.
     */
    private fun changelanguage() {

        if (binding.radioenglish.isChecked)
        {
            // If the locale is null, equals returns false here, so the language is saved and
            // applied.
            if (!(localeManager?.locale?.language.equals("en"))) {
                localeManager?.saveLocale("en")
                updateLocale(Locale.ENGLISH)
            }

        } else if (binding.radiospanish.isChecked) {
            if (!(localeManager?.locale?.language.equals("es"))) {
                localeManager?.saveLocale("es")
                updateLocale(SPANISH)
            }

        }
        else if (binding.radiokorean.isChecked) {
            if (!(localeManager?.locale?.language.equals("ko"))) {
                localeManager?.saveLocale("ko")
                updateLocale(Locale.KOREAN)
            }

        }

        else if (binding.radiohindi.isChecked) {
            if (!(localeManager?.locale?.language.equals("hi"))) {
                localeManager?.saveLocale("hi")
                updateLocale(HINDI)
            }

        }

        else if (binding.radiojapanese.isChecked) {
            if (!(localeManager?.locale?.language.equals("ja"))) {
                localeManager?.saveLocale("ja")
                updateLocale(Locale.JAPANESE)
            }
        }

    }

    /**
     * Called before every row click checks its own radio, so one radio stays checked after each
     * click.
     */
    private fun unselectall() {
        binding.radioenglish.isChecked = false
        binding.radiospanish.isChecked = false
        binding.radiokorean.isChecked = false
        binding.radiohindi.isChecked = false
        binding.radiojapanese.isChecked = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set back to true only when this screen is destroyed. onPause does not reset it, so the
        // flag stays false while the screen is only in the background.
        AppOpenManager.showad = true
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.showad = false
    }
}
