/*
 * Static how-to screen: it inflates its layout through view binding, and its only behaviour is the
 * back button, which finishes the activity.
 */
package com.torrotia.calleridtracker.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrotia.calleridtracker.databinding.ActivityHowToUseBinding

class HowToUseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHowToUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backbtn.setOnClickListener {
            finish()
        }

    }
}
