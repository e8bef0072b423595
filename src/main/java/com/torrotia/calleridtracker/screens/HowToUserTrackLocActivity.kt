/*
 * Shows a static help screen through view binding and closes itself when its back button is
 * tapped.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrotia.calleridtracker.databinding.ActivityHowToUserTrackLocBinding

class HowToUserTrackLocActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHowToUserTrackLocBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating the binding first gives setContentView its root view and gives later code
        // typed access to backbtn.
        binding = ActivityHowToUserTrackLocBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backbtn.setOnClickListener {
            finish()
        }
    }
}
