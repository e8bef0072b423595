/*
 * Holds one AlarmPlayer and a runtime receiver for power-disconnect broadcasts while the service
 * lives; a disconnect starts the alarm and destroying the service stops it. The torch blinks
 * according to isFlashOnfromAct, read on every blink tick.
 */
package com.torrotia.calleridtracker.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.torrotia.calleridtracker.screens.UnplugChargerActivity

/**
 * Unplug-charger alarm: sounds [AlarmPlayer] when the power is disconnected; runs until stopped
 * from UnplugChargerActivity.
 */
class ChargerRemovalService : Service() {

    lateinit var alarm: AlarmPlayer
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_POWER_DISCONNECTED) alarm.start()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isServiceRunning = true
        // Built before the receiver is registered, so onReceive never meets an uninitialised
        // alarm.
        alarm = AlarmPlayer(this) { isFlashOnfromAct }
        startForeground(NOTIFICATION_ID, AlarmPlayer.notification(this, CHANNEL_ID,
            "Charger Removal Detection Service", UnplugChargerActivity::class.java))
        val filter = IntentFilter(Intent.ACTION_POWER_DISCONNECTED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Not exported keeps other apps from sending to this receiver; system broadcasts like
            // this one still arrive.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        // Unregistering first means no disconnect can restart the alarm after it is stopped.
        unregisterReceiver(receiver)
        alarm.stop()
        isServiceRunning = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "AntiTheftApp_Service"
        private const val NOTIFICATION_ID = 23
        @JvmField var isServiceRunning = false
        @JvmField var isFlashOnfromAct = false
    }
}
