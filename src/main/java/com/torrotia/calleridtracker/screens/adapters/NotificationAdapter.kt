/*
 * Lists stored notification records (number, date, time and coordinates) in a RecyclerView, with
 * buttons on each row to delete the record or view its location on a map. setNotifications swaps
 * in the whole list, and each ViewHolder reads that shared nullable list by its current adapter
 * position when clicked. Deleting runs the database call on an IO coroutine, then switches to the
 * main thread to shrink the list, announce the removed row and notify the callback. Map viewing
 * tries one fixed maps package first, then any app that handles the geo URI, and finally shows a
 * toast.
 */
package com.torrotia.calleridtracker.screens.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.database.AppDatabase
import com.torrotia.calleridtracker.database.NotificationEntity
import com.torrotia.calleridtracker.interfaces.Notificationcallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationAdapter(
    private val context: Context,
    private val callback: Notificationcallback
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until setNotifications is called; getItemCount then reports 0 and nothing is bound.
     */
    private var notifications: List<NotificationEntity>? = null
    /**
     * Runs on the IO dispatcher so the database delete stays off the main thread.
     */
    private var mycoroutinescope = CoroutineScope(Dispatchers.IO)

    /**
     * Keeps the caller's list reference rather than copying it; notifyDataSetChanged redraws every
     * row, so passing null empties the list.
     */
    fun setNotifications(notifications: List<NotificationEntity>?) {
        this.notifications = notifications
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_notification, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        notifications?.get(position)?.let { notification ->
            holder.bind(notification)
        }
    }

    override fun getItemCount(): Int {
        return notifications?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mobileNumberTextView: TextView = itemView.findViewById(R.id.mobileNumberTextView)
        private var dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        private var timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        private var latTextView: TextView = itemView.findViewById(R.id.latTextView)
        private var longTextView: TextView = itemView.findViewById(R.id.lngTextView)
        private var deleteHistoryBtn: ImageView = itemView.findViewById(R.id.deletenotification)
        private var viewOnMap: TextView = itemView.findViewById(R.id.btnviewonmap)

        init {
            deleteHistoryBtn.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it reflects
                // rows removed since binding; NO_POSITION means the row is being removed or is not
                // laid out.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    deleteNotification(position)
                }
            }

            viewOnMap.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val notification = notifications?.get(position)
                    if (notification != null) {
                        openGoogleMaps(notification)
                    }
                }
            }
        }

        fun bind(notification: NotificationEntity) {
            mobileNumberTextView.text = notification.mobileNumber
            dateTextView.text = "${notification.date},"
            timeTextView.text = "(${notification.time})"
            latTextView.text = "Lat: ${notification.latitude.toString()}"
            longTextView.text = "Lon: ${notification.longitude.toString()}"
        }

        private fun openGoogleMaps(notification: NotificationEntity) {
            val latitude = notification.latitude
            val longitude = notification.longitude
            // The coordinates are both the point and the query, e.g. latitude 12.5 and longitude
            // 77.1 give "geo:12.5,77.1?q=12.5,77.1".
            val geoUri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
            val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
            // setPackage limits resolution to that single package; resolveActivity returns null
            // when it is not installed, which sends the URI to the fallback.
            mapIntent.setPackage("com.google.android.apps.maps")

            if (mapIntent.resolveActivity(itemView.context.packageManager) != null) {
                itemView.context.startActivity(mapIntent)
            } else {
                openLocationInWebBrowser(geoUri)
            }
        }

        private fun openLocationInWebBrowser(geoUri: Uri) {
            // The same geo URI is sent with no package set, so any installed app that handles geo
            // URIs can open it; it is not turned into a web address.
            val browserIntent = Intent(Intent.ACTION_VIEW, geoUri)
            if (browserIntent.resolveActivity(itemView.context.packageManager) != null) {
                itemView.context.startActivity(browserIntent)
            } else {
                showToast("No App found for This Action")
            }
        }
        private fun showToast(message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        private fun deleteNotification(position: Int) {
            // The entry is captured on the main thread before the coroutine starts, so the later
            // indexOf looks for this same object even if positions shift in the meantime.
            val notification = notifications?.get(position)
            mycoroutinescope.launch {
                notification?.let { deleteNotificationFromDatabase(it) }
                // Remove the row on the main thread once the database delete is done
                mycoroutinescope.launch(Dispatchers.Main) {
                    // Copies the current list, drops the deleted entry and swaps the reference, so
                    // onBindViewHolder and getItemCount see the shorter list before
                    // notifyItemRemoved runs. The entry is found again here, because an earlier
                    // delete may have moved or removed it since the click.
                    val current = notifications?.indexOf(notification) ?: -1
                    if (current != -1) {
                        notifications = notifications?.toMutableList()?.apply { removeAt(current) }
                        notifyItemRemoved(current)
                    }

                    // Runs even when the entry was no longer in the list, so the callback fires
                    // once per completed delete attempt.
                    callback.deletenotification()
                }
            }
        }

        /**
         * A plain, non-suspending call, used only from the IO coroutine in deleteNotification; it
         * gets the database through the application context rather than the row view's context.
         */
        fun deleteNotificationFromDatabase(notification: NotificationEntity) {
            val database = AppDatabase.getInstance(itemView.context.applicationContext)
            database.notificationDao().deleteNotification(notification)
        }
    }
}
