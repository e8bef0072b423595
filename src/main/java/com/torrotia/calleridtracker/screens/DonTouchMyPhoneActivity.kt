/*
 * Screen that turns the motion-detection guard on and off and tunes it. A tap on the main button
 * starts or stops MotionDetectionService, and on Android 13 and up it asks for notification
 * permission first. A switch and a sensitivity bar write straight into state held on the service's
 * companion, and a volume bar sets the system music stream. onCreate rebuilds the UI from
 * MotionDetectionService.isServiceRunning and isBlinkingEnabled, so reopening the screen shows the
 * current state. Starting is refused while ChargerRemovalService runs, and a successful start also
 * posts a one-off notification.
 */
package com.torrotia.calleridtracker.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.databinding.ActivityDontTouchMyPhoneBinding
import com.torrotia.calleridtracker.services.ChargerRemovalService
import com.torrotia.calleridtracker.services.MotionDetectionService
import com.torrotia.calleridtracker.utils.AppConfig
import com.torrotia.calleridtracker.utils.FirebaseEventManager
import com.torrotia.calleridtracker.utils.InitAdview

class DonTouchMyPhoneActivity : AppCompatActivity() {

    lateinit var binding: ActivityDontTouchMyPhoneBinding

    private val CHANNEL_ID = "Dont_Touch_Phone_Service"
    /**
     * Fixed id, so each new start notification replaces the previous one instead of stacking.
     */
    private val NOTIFICATION_ID = 11 // Unique ID for the notification

    // Register for permission result using ActivityResultContracts
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Permission granted, start the service
                startMotionDetectionService()
            } else {
                // Permission denied, tell the user
                Toast.makeText(this, "Need Allow Notification to show Notification", Toast.LENGTH_SHORT).show()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDontTouchMyPhoneBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        FirebaseEventManager.getInstance(this)!!.logSimpleEvent("dont_touch_screen", "dont_touch_screen_opened", "dont_touch_screen_opened")

        val appConfig = AppConfig(this)
        InitAdview(this,appConfig.isShowCollapsibleBannerDontTouchScreenEnabled)

        // Restores the button and flash switch from the service's shared flags. switchflash is set
        // here before its listener is attached below, so this does not write isBlinkingEnabled
        // back.
        if (MotionDetectionService.isServiceRunning) {
            binding.mainbutton.setBackgroundResource(R.drawable.dtmpon)
            binding.maininsidebtn.setImageResource(R.drawable.ondtmp)
            if (MotionDetectionService.isBlinkingEnabled){
                binding.switchflash.isChecked = true
                binding.ivflashlight.setImageResource(R.drawable.iconflashon)
            }
        } else {

            binding.mainbutton.setBackgroundResource(R.drawable.dtmpoff)
            binding.maininsidebtn.setImageResource(R.drawable.ofbtndtmp)
        }

        SplashScreen.dontShowAppOpenAd = true


        // Stopping swaps to the off images at once. Starting leaves the images to
        // startMotionDetectionService, which changes them only when the start actually goes ahead.
        binding.mainbutton.setOnClickListener {
            if (MotionDetectionService.isServiceRunning) {
                // If service is running, stop it
                binding.mainbutton.setBackgroundResource(R.drawable.dtmpoff)
                binding.maininsidebtn.setImageResource(R.drawable.ofbtndtmp)
                stopMotionDetectionService()
            } else {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // On Android 13 and up, posting notifications needs a runtime grant. When it
                    // is missing, the launcher asks, and its callback starts the service only if
                    // the user allows it; otherwise a toast explains why.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            startMotionDetectionService()
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }else{
                        startMotionDetectionService()
                    }

                }
            }
        }


        // Only updates the shared flag and the icon; the running service is not restarted.
        binding.switchflash.setOnCheckedChangeListener { buttonView, isChecked ->
            MotionDetectionService.isBlinkingEnabled = isChecked
            if (isChecked) {
                binding.ivflashlight.setImageResource(R.drawable.iconflashon)
            }else{
                binding.ivflashlight.setImageResource(R.drawable.iconflashlight)
            }
        }

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarvolume.max = maxVolume
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Integer percentage of the music stream, e.g. volume 7 of 15 gives 700 / 15 = 46%.
        val volumePercentage = (currentVolume * 100) / maxVolume
        // The bar's units are raw volume steps, not percent. Progress is set before the listener
        // is attached, so this first value does not call setStreamVolume.
        binding.seekbarvolume.progress = currentVolume
        binding.tvseekbarprog.text = "${volumePercentage}%"

        binding.seekbarvolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val volumePercentage = (progress * 100) / maxVolume
                binding.tvseekbarprog.text = "${volumePercentage}%"
                // Flag 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Sensitivity is the threshold inverted and scaled by 10: progress = max - threshold * 10,
        // so with a max of 100 a threshold of 2.5 shows 75. It is set before the listener below,
        // so opening the screen does not rewrite the threshold.
        binding.seekbarsensitivity.progress = (binding.seekbarsensitivity.max - MotionDetectionService.SHAKE_THRESHOLD_GRAVITY * 10).toInt()
        binding.tvseekbarprogsensitivity.text = "${(binding.seekbarsensitivity.max - MotionDetectionService.SHAKE_THRESHOLD_GRAVITY * 10)}%"
        binding.seekbarsensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Reverse mapping: moving to 80 on a bar with max 100 sets the threshold to (100 -
                // 80) / 10 = 2.0, written to MotionDetectionService's companion property.
                MotionDetectionService.SHAKE_THRESHOLD_GRAVITY = (seekBar!!.max - progress.toFloat())/10
                binding.tvseekbarprogsensitivity.text = "${progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


        binding.rlhelp.setOnClickListener {
            startActivity(Intent(this,HowToUseDTMP::class.java))
        }


        binding.backbtn.setOnClickListener {
            finish()
        }


    }

    private fun startMotionDetectionService() {

        // Keeps the two guard services mutually exclusive: while the charger-removal service
        // reports itself running, nothing starts and the images stay off.
        if (ChargerRemovalService.isServiceRunning) {
            Toast.makeText(this,"Please Stop Unplug Charger Security first and try again", Toast.LENGTH_SHORT).show()
        } else {
            val serviceIntent = Intent(this, MotionDetectionService::class.java)
            startForegroundService(serviceIntent)
            // Called after startForegroundService, so if notification permission is absent the
            // service still starts and only this notice is skipped.
            showNotification("Motion Detection Service", "Service Started")

            binding.mainbutton.setBackgroundResource(R.drawable.dtmpon)
            binding.maininsidebtn.setImageResource(R.drawable.ondtmp)
        }



    }

    private fun stopMotionDetectionService() {
        val serviceIntent = Intent(this, MotionDetectionService::class.java)
        stopService(serviceIntent)
    }




    private fun showNotification(title: String, content: String) {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_icon) // Notification icon
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        // Without the POST_NOTIFICATIONS grant, the method returns quietly and nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build()) // Show notification

    }


}
