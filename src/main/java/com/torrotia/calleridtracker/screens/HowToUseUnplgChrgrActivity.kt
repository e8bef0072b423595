/*
 * Shows a static help layout and closes itself when the layout's back image is tapped.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.torrotia.calleridtracker.R

class HowToUseUnplgChrgrActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use_unplg_chrgr)
        // This lookup must follow setContentView, or no view hierarchy exists yet.
        val backbtn = findViewById<ImageView>(R.id.backbtn)

        backbtn.setOnClickListener {
            finish()
        }
    }
}
