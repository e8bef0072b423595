/*
 * Runs a paged introduction whose button moves to the next slide or, on the last slide, records
 * the intro as seen and opens the home screen. The page-change callback keeps lastItemVisible
 * current, and the click handler reads it, so the button's label and its action follow the same
 * flag. Back steps one slide at a time and leaves only from the first slide. While this activity
 * lives, AppOpenManager.showad is cleared in onResume and set again in onDestroy.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.screens.adapters.MyPagerAdapter
import com.torrotia.calleridtracker.utils.ActivityStackManager
import com.torrotia.calleridtracker.utils.AppOpenManager
import com.torrotia.calleridtracker.utils.BaseActivity
import com.torrotia.calleridtracker.utils.IntroPreferencesManager
import com.torrotia.calleridtracker.utils.UnifiedNativeAdInit
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class IntroScreensActivity : BaseActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var introPreferencesManager: IntroPreferencesManager
    private var mStackManager: ActivityStackManager? = null
    private var nextButton: Button? = null
    /**
     * Written by onPageSelected and read by the click handler to choose between advancing and
     * finishing.
     */
    private var lastItemVisible = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_screens)
        introPreferencesManager = IntroPreferencesManager(this)

        mStackManager = ActivityStackManager.getInstance(this)

        UnifiedNativeAdInit(this, "intro")


        nextButton = findViewById(R.id.btnnext)
        val adapter = MyPagerAdapter(this)
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = adapter

        val dotsIndicator = findViewById<WormDotsIndicator>(R.id.dotsIndicator)

        // Attach the WormDotsIndicator to the ViewPager2
        dotsIndicator.setViewPager2(viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val pagerAdapter = viewPager.adapter
                // Example: with 3 pages, position 2 gives 2 == 3 - 1, so the flag is true and the
                // label switches to finish. A missing adapter counts as not last.
                lastItemVisible = pagerAdapter != null && position == pagerAdapter.itemCount - 1
                if (lastItemVisible) {
                    nextButton?.text = getString(R.string.finish)
                } else {

                    nextButton?.text = getString(R.string.next)
                }
            }
        })

        // Move to the next slide, or finish the intro on the last one
        nextButton?.setOnClickListener(
            View.OnClickListener {
                // The flag is saved and the home screen started before finish(). The early return
                // then skips the advance logic below.
                if (lastItemVisible) {
                    introPreferencesManager.setIntroViewed(true)
                    mStackManager?.startMainHomeScreen()
                    finish()
                    return@OnClickListener
                }

                val currentItem = viewPager.currentItem
                // The bound check keeps the index in range. A null adapter counts as 0 items, so
                // the slide does not move.
                if (currentItem + 1 < (viewPager.adapter?.itemCount ?: 0)) {
                    viewPager.setCurrentItem(currentItem + 1, true)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.showad=false
    }

    public override fun onBackPressed() {
        // Go back one slide; leave only from the first one
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppOpenManager.showad=true
    }

}
