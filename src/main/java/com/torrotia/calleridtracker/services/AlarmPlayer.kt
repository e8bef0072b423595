/*
 * Drives the anti-theft alarms: start() begins a looping alarm tone and a torch blink loop on the
 * main thread, and stop() ends both and frees the player. The flash lambda is read on every 300 ms
 * tick, so a screen can switch blinking while the alarm sounds. The companion builds the ongoing
 * notification each alarm service needs for its foreground start.
 */
package com.torrotia.calleridtracker.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.torrotia.calleridtracker.R

/**
 * The alarm of the two phone alarms: the device's alarm tone looping on the media stream (whose
 * volume the screens set), and the torch blinking while [flash] returns true.
 */
class AlarmPlayer(private val context: Context, private val flash: () -> Boolean) {

    /**
     * Non-null from start() until stop(), even when the tone failed to load, so start() runs once
     * per alarm.
     */
    var mediaPlayer: MediaPlayer? = null
        private set
    private val handler = Handler(Looper.getMainLooper())
    private var torchOn = false
    private val camera = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
    private val torchId: String? by lazy {
        try {
            // Picks the first camera that reports a flash unit; any camera error leaves the torch
            // id null, and the torch calls then do nothing.
            camera?.cameraIdList?.firstOrNull {
                camera.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Exception) {
            null
        }
    }
    private val blink = object : Runnable {
        override fun run() {
            // While flashing is wanted this flips the torch each tick, giving 300 ms on and 300 ms
            // off; once flash() turns false it turns the torch off and keeps it off.
            val on = flash() && !torchOn
            if (on != torchOn) setTorch(on)
            handler.postDelayed(this, 300)
        }
    }

    fun start() {
        // Repeated triggers, such as every shake past the threshold, are no-ops while the alarm
        // sounds.
        if (mediaPlayer != null) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
            player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
            player.isLooping = true
            player.prepare()
            player.start()
        } catch (e: Exception) {
            Log.e("AlarmPlayer", "alarm tone failed", e)
        }
        // The blink loop starts even when the tone failed, so the torch can still signal the
        // alarm.
        handler.post(blink)
    }

    fun stop() {
        // Removing the pending tick before switching off keeps a queued blink from turning the
        // torch back on.
        handler.removeCallbacks(blink)
        if (torchOn) setTorch(false)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun setTorch(on: Boolean) {
        // torchOn records the asked state even if setTorchMode throws, so stop() still tries to
        // switch off.
        torchOn = on
        try {
            torchId?.let { camera?.setTorchMode(it, on) }
        } catch (e: Exception) {
            Log.e("AlarmPlayer", "torch failed", e)
        }
    }

    companion object {
        /** Foreground notification of an alarm service on its own channel; a tap opens [screen]. */
        fun notification(context: Context, channelId: String, text: String, screen: Class<*>): Notification {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(NotificationChannel(channelId, text, NotificationManager.IMPORTANCE_DEFAULT))
            }
            val open = PendingIntent.getActivity(context, 0, Intent(context, screen), PendingIntent.FLAG_IMMUTABLE)
            return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(true)
                .build()
        }
    }
}
