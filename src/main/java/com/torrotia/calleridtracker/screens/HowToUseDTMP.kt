/*
 * Shows a static help screen built with view binding, whose back button closes the activity and
 * returns from this screen.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrotia.calleridtracker.databinding.ActivityHowToUseDtmpBinding

class HowToUseDTMP : AppCompatActivity() {
    private lateinit var binding: ActivityHowToUseDtmpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToUseDtmpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closing the activity is the back button's only job.
        binding.backbtn.setOnClickListener {
            finish()
        }
    }
}
