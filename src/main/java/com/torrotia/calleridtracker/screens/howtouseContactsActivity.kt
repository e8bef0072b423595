/*
 * Help screen that shows the contacts how-to layout and closes itself when its back button is
 * tapped.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrotia.calleridtracker.databinding.ActivityHowtouseContactsBinding

class howtouseContactsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHowtouseContactsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowtouseContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backbtn.setOnClickListener {
            finish()
        }
    }
}
