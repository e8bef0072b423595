/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into either a user alert or
 * a stored location update. onMessageReceived moves the work to an IO coroutine, turns the payload
 * into one JSON string, and branches on it. A "title" key means an alert, and "Request Approved"
 * also adds the sender to the cached users list. Any other message goes to handleLocationUpdate,
 * which rewrites the cached list under key "users" through DataCaching and inserts a row through
 * AppDatabase's notification DAO. While the app's process is in the foreground it also sends local
 * broadcasts so open screens can refresh.
 */
package com.torrotia.calleridtracker.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.database.AppDatabase
import com.torrotia.calleridtracker.database.NotificationEntity
import com.torrotia.calleridtracker.models.Users
import com.torrotia.calleridtracker.screens.SplashScreen
import com.torrotia.calleridtracker.screens.adapters.FriendsListAdapter
import com.torrotia.calleridtracker.utils.DataCaching
import com.torrotia.calleridtracker.utils.NotificationID

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Only logs the token; nothing here stores it or sends it on.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "New Token: $token")
    }

    /**
     * Messages with an empty data map reach only the notification log at the end; all parsing,
     * caching and alerts happen in the data branch.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "Message data payload: ${remoteMessage.data}")

        // Handle data payload
        if (remoteMessage.data.isNotEmpty()) {
            // Each message gets its own scope on the IO dispatcher, so the JSON work, cache writes
            // and database insert run off the main thread, and errors are caught inside the block.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A "body" entry, when present, is taken as the whole JSON text; otherwise the
                    // flat map is normalised, e.g. {latitude:"12.5", longitude:"abc"} gives
                    // latitude 12.5, longitude 0.0, mobile_number "Unknown", dateTime 0.
                    val jsonString = remoteMessage.data["body"] ?: remoteMessage.data.let {
                        val latitude = it["latitude"]?.toDoubleOrNull() ?: 0.0
                        val longitude = it["longitude"]?.toDoubleOrNull() ?: 0.0
                        val mobileNumber = it["mobile_number"] ?: "Unknown"
                        val dateTime = it["dateTime"]?.toLongOrNull() ?: 0L
                        // This is filled only when the same message also carries a notification
                        // part.
                        val notificationBody = remoteMessage.notification?.body ?: "No message body"

                        // Starts from the whole payload, so a title and content sent beside the
                        // location keys are kept; JSONObject escapes the texts.
                        JSONObject(it)
                            .put("latitude", latitude)
                            .put("longitude", longitude)
                            .put("mobile_number", mobileNumber)
                            .put("dateTime", dateTime)
                            .put("notification_body", notificationBody)
                            .toString()
                    }
                    // If a "body" string is not valid JSON, this throws and the JSONException
                    // handler below logs it.
                    val jsonObject = JSONObject(jsonString)

                    // Only the presence of the "title" key picks the branch, so a location message
                    // sent with a title becomes an alert and is never stored as a location.
                    if (jsonObject.has("title")) {
                        val title = jsonObject.optString("title", null)
                        // Content is null when the key is absent; the alert is then skipped but an
                        // approval is still handled.
                        val content = jsonObject.optString("content", null)

                        if (title == null) {
                            Log.e(TAG, "Title is null")
                            return@launch
                        }
                        // The match ignores case, and the approval updates the cache before the
                        // alert is posted.
                        if (title.equals("Request Approved", ignoreCase = true)) {
                            handleRequestApproved(jsonObject)
                        }
                        if (content != null) {
                            sendNotification(title, content)
                        } else {
                            Log.e(TAG, "Content is null")
                        }
                    } else {
                        // The raw string is passed on, so handleLocationUpdate and
                        // updateLastLocation each parse it again.
                        handleLocationUpdate(jsonString)
                    }
                } catch (e: JSONException) {
                    Log.e(TAG, "Error parsing message data: ${e.message}")
                } catch (e: Exception) {
                    Log.e(TAG, "General error occurred: ${e.message}")
                }
            }
        }

        // Handle notification payload
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    /**
     * Stores a placeholder "shared with me" entry for the approving number, with dateTime 0, an
     * empty token and coordinates 0.0, which a later location update fills in. A missing
     * "mobile_number" throws here, so nothing is saved or broadcast.
     */
    private suspend fun handleRequestApproved(jsonObject: JSONObject) {
        try {
            val mobileNumber = jsonObject.getString("mobile_number")
            val user = Users(
                mobileNumber,
                0L,
                "",
                Users.TYPE_SHARED_WITH_ME,
                Users.CONTENT_TYPE_CONTENT,
                0.0,
                0.0
            )

            // A null cache starts a fresh list, so the first approval creates it.
            val userList = DataCaching.getUsers(this) ?: mutableListOf()
            val existingUserIndex = userList.indexOfFirst { existingUser ->
                existingUser.mobileNumber == user.mobileNumber && existingUser.shareType == Users.TYPE_SHARED_WITH_ME
            }
            // Remove then add keeps one "shared with me" entry per number and moves it to the end
            // of the list.
            if (existingUserIndex != -1) {
                userList.removeAt(existingUserIndex)
            }
            userList.add(user)

            // The whole list is written again as JSON under "users", replacing the stored value.
            DataCaching.saveData(this, "users", Gson().toJson(userList))
            sendLocalBroadcast("refresh_event")
            Log.i(TAG, "Request Approved handled and broadcast sent")
        } catch (e: Exception) {
            Log.e(TAG, "Error handling request approval: ${e.message}")
        }
    }

    /**
     * The cache and database are written first, so receivers of the broadcasts read fresh data.
     * The location alert is posted whether or not the app is in the foreground.
     */
    private suspend fun handleLocationUpdate(messageText: String) {
        try {
            updateLastLocation(messageText)
            if (isAppOnForeground(this)) {
                Log.d(TAG, "App is foregrounded. Sending GPSLocationUpdates broadcast.")
                // Receivers get the raw JSON text in the "data" extra.
                sendLocalBroadcast("GPSLocationUpdates", messageText)
                sendLocalBroadcast("refresh_event")
                notifyActivity()
            }
            // updateLastLocation swallows its own errors, so a missing "mobile_number" is caught
            // again here and then stops the alert.
            val jsonObject = JSONObject(messageText)
            val mobileNumber = jsonObject.getString("mobile_number")
            sendNotificationForLocation(
                "Location Update",
                "New location update received for $mobileNumber"
            )
        } catch (e: JSONException) {
            Log.e(TAG, "Error handling location update: ${e.message}")
        } catch (e: Exception) {
            Log.e(TAG, "General error occurred during location update: ${e.message}")
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered inside this app's process.
     */
    private fun sendLocalBroadcast(action: String, data: String? = null) {
        val intent = Intent(action)
        if (data != null) {
            intent.putExtra("data", data)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        Log.i(TAG, "$action broadcast sent")
    }

    /**
     * Merges one location into the cached users list and logs it to the database. getDouble throws
     * on missing or non-numeric coordinates. dateTime is read as text and converted with toLong(),
     * so a value like "1.5" fails with NumberFormatException and lands in the generic handler,
     * saving nothing.
     */
    private suspend fun updateLastLocation(messageText: String) {
        try {
            val jsonObject = JSONObject(messageText)
            val latitude = jsonObject.getDouble("latitude")
            val longitude = jsonObject.getDouble("longitude")
            val mobileNumber = jsonObject.getString("mobile_number")
            val dateTime = jsonObject.getString("dateTime")

            // The stored date and time are the receipt moment on this device in the default
            // locale, not the payload's dateTime.
            val currentDate = Calendar.getInstance().time
            val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(currentDate)
            val time = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(currentDate)
            Log.d(TAG, "Date: $date, Time: $time")

            val userList = DataCaching.getUsers(this) ?: mutableListOf()

            // Find the existing user in the "shared with me" list
            val index = userList.indexOfFirst { user ->
                user.mobileNumber == mobileNumber && user.shareType == Users.TYPE_SHARED_WITH_ME
            }

            // There are three outcomes. Without an entry in "shared with me", a new one is
            // appended, taking its token from an entry with another share type when one exists, or
            // an empty token otherwise. An existing entry is replaced in place.
            if (index == -1) {
                Log.d(TAG, "User not found in 'shared with me' list")

                // Only the first match with another share type supplies the token; that entry
                // itself is left unchanged.
                val sharedWithOthersIndex = userList.indexOfFirst { user ->
                    user.mobileNumber == mobileNumber && user.shareType != Users.TYPE_SHARED_WITH_ME
                }
                if (sharedWithOthersIndex != -1) {
                    Log.d(TAG, "User found in another list, adding as a separate 'shared with me' entry")
                    val newUser = Users(
                        mobileNumber,
                        dateTime.toLong(),
                        userList[sharedWithOthersIndex].token, // Copy the token from the other entry
                        Users.TYPE_SHARED_WITH_ME,
                        Users.CONTENT_TYPE_CONTENT,
                        latitude,
                        longitude
                    )
                    userList.add(newUser)
                } else {
                    Log.d(TAG, "User not found in any list, adding new 'shared with me' user")
                    userList.add(
                        Users(
                            mobileNumber,
                            dateTime.toLong(),
                            "",
                            Users.TYPE_SHARED_WITH_ME,
                            Users.CONTENT_TYPE_CONTENT,
                            latitude,
                            longitude
                        )
                    )
                }
                Log.d(TAG, "index is -1")
            } else {
                Log.d(TAG, "is index not -1")
                // Token, share type and content type carry over; only time and coordinates change,
                // and the list position is kept.
                val user = Users(
                    mobileNumber,
                    dateTime.toLong(),
                    userList[index].token,  // Retain important fields
                    userList[index].shareType, // Retain shareType
                    userList[index].contentType, // Retain contentType
                    latitude,
                    longitude
                )
                userList[index] = user
            }
            // While FriendsListAdapter.isdeleting is true the list change is discarded, but the
            // database row below is still inserted.
            if (!FriendsListAdapter.isdeleting) {
                DataCaching.saveData(this, "users", Gson().toJson(userList))
            }

            // This runs for every parsed update, so each one adds a history row.
            saveNotificationToDatabase(mobileNumber, date, time, latitude, longitude)
        } catch (e: JSONException) {
            Log.e(TAG, "JSON parsing error: ${e.message}")
        } catch (e: MalformedJsonException) {
            Log.e(TAG, "Malformed JSON error: ${e.message}")
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error: ${e.message}")
        }
    }

    /**
     * Sends a third, extra-free broadcast with action "ACTION_REFRESH_DATA", after the two sent
     * just before it.
     */
    private fun notifyActivity() {
        val intent = Intent("ACTION_REFRESH_DATA")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        Log.i(TAG, "list intent for history called")
    }

    /**
     * Callers pass non-null values; any null would be stored as an empty string. It is reached
     * only from the IO coroutine, so the insert runs off the main thread.
     */
    private fun saveNotificationToDatabase(
        mobileNumber: String?,
        date: String?,
        time: String?,
        latitude: Double,
        longitude: Double
    ) {
        val notification =
            NotificationEntity(mobileNumber ?: "", date ?: "", time ?: "", latitude, longitude)
        val db = AppDatabase.getInstance(applicationContext)
        db.notificationDao().insertNotification(notification)
    }

    /**
     * Each call takes a new id from NotificationID.getID(), so alerts stack instead of replacing
     * one another. Tapping opens SplashScreen with the "Notification" extra set.
     */
    fun sendNotification(title : String,messageBody: String) {
        val intent = Intent(this, SplashScreen::class.java).apply {
            putExtra("Notification", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Android 12 and later require an explicit mutability flag; there it is mutable, while
        // older versions get a one-shot immutable intent.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.gps_location)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the settings the user changed, so it is
            // created on every alert rather than once at start-up.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT))
        }

        notificationManager.notify(NotificationID.getID(), notificationBuilder.build())
    }

    /**
     * Builds the same kind of alert as sendNotification but with the app icon and the fixed id
     * 100.
     */
    private fun sendNotificationForLocation(title: String, messageBody: String) {
        val intent = Intent(this, SplashScreen::class.java).apply {
            putExtra("Notification", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Because the id is fixed, each location alert replaces the one still shown.
        notificationManager.notify(100, notificationBuilder.build())
    }

    /**
     * Returns true only when a process named exactly like the package has foreground importance.
     * Other processes of the app do not count, and a null process list returns false.
     */
    private fun isAppOnForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = applicationContext.packageName
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Shared log tag for every message this service writes.
         */
        const val TAG = "FireBaseMessaging"
    }
}
