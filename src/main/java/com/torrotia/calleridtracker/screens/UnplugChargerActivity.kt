/*
 * Screen that arms or disarms charger-removal detection by starting or stopping
 * ChargerRemovalService, and that also sets the music stream volume and a flash choice. onCreate
 * first shows state taken from static flags on ChargerRemovalService, then attaches the listeners,
 * so this restore does not trigger a start or stop. Arming needs the phone to be charging and
 * MotionDetectionService not to be running. On Android 13 and later, notification permission is
 * requested first, and a granted result retries the start through requestPermissionLauncher.
 */
package com.torrotia.calleridtracker.screens

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.databinding.ActivityUnplugChargerBinding
import com.torrotia.calleridtracker.services.ChargerRemovalService
import com.torrotia.calleridtracker.services.MotionDetectionService
import com.torrotia.calleridtracker.utils.AppConfig
import com.torrotia.calleridtracker.utils.FirebaseEventManager
import com.torrotia.calleridtracker.utils.InitAdview

class UnplugChargerActivity : AppCompatActivity() {
    lateinit var binding: ActivityUnplugChargerBinding
    private var chargerServiceStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnplugChargerBinding.inflate(layoutInflater)
        FirebaseEventManager.getInstance(this)!!.logSimpleEvent("unplug_charger_screen","unplug_charger_screen_opened","unplug_charger_screen_opened")

        val view = binding.root
        setContentView(view)
        val appConfig = AppConfig(this)
        InitAdview(this,appConfig.isShowCollapsibleBannerUnplugChgScreenEnabled())
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val maxLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarvolume.max= maxLevel
        var currentLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Integer percentage of the stream maximum, for example current 7 of max 15 gives 700 / 15
        // = 46%.
        var percentage = (currentLevel * 100) / maxLevel
        binding.seekbarvolume.progress= currentLevel

        binding.tvseekbarprog.text="$percentage%"

        // Taken from the service's static flag, so reopening the screen shows the toggle as on
        // while the service still runs.
        chargerServiceStarted = ChargerRemovalService.isServiceRunning
        // The flash switch is set before its listener exists, so restoring it does not write the
        // flag back.
        if(!ChargerRemovalService.isFlashOnfromAct){
            binding.switchflash.isChecked =  false
        }else{
            binding.switchflash.isChecked =  true
            binding.ivflashlight.setImageResource(R.drawable.iconflashon)
        }

        // The toggle is set here before its listener is attached, so this restore never calls
        // start or stop.
        if (chargerServiceStarted){
            binding.buttonunplugcharger.isChecked= true
            enableViews()
        }else{
            binding.buttonunplugcharger.isChecked= false
            disableviews()
        }

        binding.seekbarvolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentLevel = progress
                val updatedpercentage = (currentLevel*100)/maxLevel
                binding.tvseekbarprog.text = "$updatedpercentage%"
                // Flags 0 changes the volume without showing the system volume panel; the slider's
                // range matches the stream because max was set to the stream maximum.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.rlhelp.setOnClickListener {
            val intent = Intent(this,HowToUseUnplgChrgrActivity::class.java)
            startActivity(intent)
        }

        binding.backbtn.setOnClickListener {
            finish()
        }

        // Setting isChecked from code re-enters this listener, so each programmatic reset to false
        // also runs the off branch below.
        binding.buttonunplugcharger.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Not charging: the switch is reset to off, which re-enters the listener's off
                // branch and calls stopChargerRemovalService, then a prompt is shown.
                if(!isCharging(this )){
                    binding.buttonunplugcharger.isChecked = false
                    showchargerdialog()
                }else{
                    // startForegroundService exists only from API 26, so the start happens only
                    // inside this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (MotionDetectionService.isServiceRunning){
                            // Inside this branch isChecked is true, so this sets it to false and
                            // re-enters the off branch; the two services are not armed at the same
                            // time.
                            binding.buttonunplugcharger.isChecked= binding.buttonunplugcharger.isChecked.not()
                            showchargerdialog2()
                        }else{
                            startChargerRemovalService()
                        }
                    }
                }

            }else{
                disableviews()
                stopChargerRemovalService()
            }
        }
        binding.switchflash.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.ivflashlight.setImageResource(R.drawable.iconflashon)
                // Stored on ChargerRemovalService's static flag, which is where onCreate reads it
                // back on the next visit.
                ChargerRemovalService.isFlashOnfromAct =true

            } else {
                binding.ivflashlight.setImageResource(R.drawable.iconflashlight)
                ChargerRemovalService.isFlashOnfromAct =false

            }
        }
    }

    private fun showchargerdialog() {

        val dialog = Dialog(this@UnplugChargerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog. setContentView(R.layout.custom_dialog_charger)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageCancel = dialog.findViewById<ImageView>(R.id.imageCancel)
        imageCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

        // Closes the prompt after 5000 ms unless the user already closed it with the cancel icon.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 5000)
    }
    private fun showchargerdialog2() {

        val dialog = Dialog(this@UnplugChargerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog. setContentView(R.layout.custom_dialog_charger2)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageCancel = dialog.findViewById<ImageView>(R.id.imageCancel)
        imageCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 5000)
    }

    /**
     * Reads BATTERY_PROPERTY_STATUS; a null context or service gives status 0, which matches
     * neither constant and yields false. A full battery also counts as charging.
     */
    private fun isCharging(context: Context?): Boolean {

            val batteryManager: BatteryManager?  = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            val status: Int
            if (batteryManager != null) {
                status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
            } else {
                status = 0
            }
            return  status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }

    private fun disableviews() {
        binding.mainimage.setImageResource(R.drawable.unpluggedphoneicon)

    }
    private fun enableViews() {
        binding.mainimage.setImageResource(R.drawable.phonepluggedin)
    }

    /**
     * From API 33, the service starts only if POST_NOTIFICATIONS is granted; otherwise the
     * permission request runs and its result callback calls this method again.
     */
    private fun startChargerRemovalService() {
        val serviceIntent = Intent(this, ChargerRemovalService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                enableViews()
                startForegroundService(serviceIntent)
                showNotification("Charger Removal Detection Service","Service Started")

            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }else {
            startForegroundService(serviceIntent)
            showNotification("Charger Removal Detection Service","Service Started")
            enableViews()
        }


    }

    private fun stopChargerRemovalService() {
        stopService(Intent(this, ChargerRemovalService::class.java))
    }
    /**
     * Returns without posting when POST_NOTIFICATIONS is not granted; the service start does not
     * depend on this notification.
     */
    private fun showNotification(title: String, message: String) {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {

        private const val CHANNEL_ID = "AntiTheftApp_Service"
        /**
         * A fixed id makes each later start replace the previous notification.
         */
        private const val NOTIFICATION_ID = 22
    }

    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
            startChargerRemovalService()
        } else {
            // Detection did not start, so the switch goes back off.
            binding.buttonunplugcharger.isChecked = false
            Toast.makeText(this,"Need Allow Notification to show Notification",Toast.LENGTH_SHORT).show()
        }

    }
}
