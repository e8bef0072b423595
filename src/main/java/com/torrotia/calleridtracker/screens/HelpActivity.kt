/*
 * Help menu that sends each tapped topic to its how-to screen through ActivityStackManager and
 * logs a matching analytics event under the help_screen category; the back button just finishes
 * the screen.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import com.torrotia.calleridtracker.databinding.ActivityHelpBinding
import com.torrotia.calleridtracker.utils.ActivityStackManager
import com.torrotia.calleridtracker.utils.FirebaseEventManager
import androidx.appcompat.app.AppCompatActivity

class HelpActivity: AppCompatActivity() {

    private lateinit var binding: ActivityHelpBinding
    private var mStackManager: ActivityStackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val firebaseAnalytics = FirebaseEventManager.getInstance(this)
        // Both helpers are fetched once here and reused by every click handler below. The stack
        // manager is called with ?., so if it is null a tap skips navigation but still logs the
        // event.
        mStackManager = ActivityStackManager.getInstance(this)

        binding.backbutton.setOnClickListener {
            finish()
        }

        // This handler logs before navigating; the others navigate first and then log.
        binding.helpsearchphone.setOnClickListener {
            firebaseAnalytics!!.logSimpleEvent("help_screen","help_search_phone","help_search_phone_click")
            mStackManager?.startHowtouseScreen()
        }

        binding.helpdonttouchmyphone.setOnClickListener {
            mStackManager?.starthowtouseDTMPScreen()
            firebaseAnalytics!!.logSimpleEvent("help_screen","help_dont_touch_phone","help_dont_touch_phone_click")
        }

        binding.helpsearchmycontacts.setOnClickListener {
            mStackManager?.startHowtouseContactsScreen()
            firebaseAnalytics!!.logSimpleEvent("help_screen","help_search_my_contacts","help_search_my_contacts_click")
        }

        binding.helptracklivelocation.setOnClickListener {
            mStackManager?.startHelpTracklivelocation()
            firebaseAnalytics!!.logSimpleEvent("help_screen","help_track_live_location","help_track_live_location_click")
        }

        binding.helpunplugcharger.setOnClickListener {
            mStackManager?.startHelpUnplugCharger()
            firebaseAnalytics!!.logSimpleEvent("help_screen","help_unplug_charger","help_unplug_charger_click")
        }


    }

}
