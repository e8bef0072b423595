/*
 * Shows the notifications stored in the app database as a list, with an animation and a message
 * instead when there are none. Each read runs on the IO dispatcher and then switches to the main
 * thread to set view visibility and hand the rows to NotificationAdapter. The list reloads at
 * start, after a delete-all confirmed in a dialog, and whenever an "ACTION_REFRESH_DATA" local
 * broadcast arrives. The receiver is registered in onCreate and unregistered in onDestroy. When
 * the adapter calls deletenotification, only the empty-state views are recomputed.
 */
package com.torrotia.calleridtracker.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.database.AppDatabase
import com.torrotia.calleridtracker.interfaces.Notificationcallback
import com.torrotia.calleridtracker.screens.adapters.NotificationAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationHistoryActivity : AppCompatActivity(), Notificationcallback {
    private var backbutton: ImageView? = null
    var deleteall: LinearLayout? = null
    var lottienot: LottieAnimationView? = null
    var nohistory: TextView? = null
    var notificationAdapter: NotificationAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_history)
        lottienot = findViewById<LottieAnimationView?>(R.id.lottienotification)
        nohistory = findViewById<TextView?>(R.id.nohistory)
        deleteall = findViewById<LinearLayout?>(R.id.deleteall)

        val intentFilter = IntentFilter("ACTION_REFRESH_DATA")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)

        backbutton = findViewById<ImageView?>(R.id.backbtn)
        val recyclerview = findViewById<RecyclerView>(R.id.historyrecyclerview)
        recyclerview.setLayoutManager(LinearLayoutManager(this))

        // This activity is passed twice. Because it implements Notificationcallback, the adapter
        // can call back into deletenotification.
        notificationAdapter = NotificationAdapter(this, this)
        recyclerview.setAdapter(notificationAdapter)

        loadNotifications()

        if (backbutton != null) {
            backbutton!!.setOnClickListener(View.OnClickListener { finish() })
        }

        deleteall?.setOnClickListener {
            showconfirmation()
        }
    }

    /**
     * Deletion runs only from the "Yes" button; "No" just closes the dialog.
     */
    private fun showconfirmation() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Confirmation")
        dialog.setMessage("Are you sure you want to proceed?")
        dialog.setPositiveButton(
            "Yes"
        ) { dialog, which ->
            deleteallnotifications()
            dialog.dismiss()
        }
        dialog.setNegativeButton(
            "No"
        ) { dialog, which -> dialog.dismiss() }
        val alertDialog: AlertDialog = dialog.create()
        alertDialog.show()
    }

    /**
     * The database is read off the main thread. The nested launch belongs to lifecycleScope, so it
     * is cancelled along with the activity. An empty result shows the animation and message and
     * hides the delete-all button; otherwise the reverse. The adapter receives the list in both
     * cases, so an empty table also clears the rows on screen.
     */
    fun loadNotifications() {
        lifecycleScope.launch(Dispatchers.IO) {
            val notifications = AppDatabase.getInstance(applicationContext).notificationDao()
                .getAllNotifications()
            launch(Dispatchers.Main) {
                if (notifications.isEmpty()) {
                    lottienot?.visibility = View.VISIBLE
                    nohistory?.visibility = View.VISIBLE
                    deleteall?.visibility = View.GONE
                } else {
                    lottienot?.visibility = View.GONE
                    nohistory?.visibility = View.GONE
                    deleteall?.visibility = View.VISIBLE
                }
                notificationAdapter?.setNotifications(notifications)
            }
        }
    }

    /**
     * Every broadcast triggers a full reload, so other parts of the app can refresh this screen
     * after they write to the database.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadNotifications() // Refresh data
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Only the empty-state views are refreshed here; the adapter's rows are left unchanged, so
     * they depend on the adapter having already updated itself.
     */
    override fun deletenotification() {
        checkdatabase()
    }

    private fun checkdatabase() {
        lifecycleScope.launch(Dispatchers.IO) {
            val notifications = AppDatabase.getInstance(applicationContext).notificationDao()
                .getAllNotifications()
            launch(Dispatchers.Main) {
                if (notifications.isEmpty()) {
                    lottienot?.visibility = View.VISIBLE
                    nohistory?.visibility = View.VISIBLE
                    deleteall?.visibility = View.GONE
                } else {
                    lottienot?.visibility = View.GONE
                    nohistory?.visibility = View.GONE
                    deleteall?.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * The reload starts only after deleteAllNotifications returns, so the next read sees the
     * emptied table. loadNotifications launches its own IO coroutine, so the switch to Main only
     * decides which thread starts it.
     */
    private fun deleteallnotifications() {
        lifecycleScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance(applicationContext).notificationDao()
                .deleteAllNotifications()
            launch(Dispatchers.Main) {
                loadNotifications()
            }
        }
    }
}
