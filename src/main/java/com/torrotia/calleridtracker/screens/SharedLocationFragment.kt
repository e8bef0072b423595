/*
 * Shows the user's shared-location contacts in two titled groups and lets a signed-in user send an
 * invite link. Each onResume registers the local "refresh_event" receiver if it is not already
 * registered, looks up the add button and list, sets the click handler, and rebuilds the list on
 * an IO coroutine before handing it to a new adapter on the main thread. Tapping add sends a user
 * with no cached mobile number to sign-up; otherwise it shows a loader, fetches the messaging
 * token, builds a short dynamic link carrying that token and the number, and opens a share
 * chooser. onPause unregisters the receiver, and isReceiverRegistered keeps registration and
 * unregistration paired.
 */
package com.torrotia.calleridtracker.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.messaging.FirebaseMessaging
import com.torrotia.calleridtracker.R
import com.torrotia.calleridtracker.models.Users
import com.torrotia.calleridtracker.screens.adapters.FriendsListAdapter
import com.torrotia.calleridtracker.utils.AppOpenManager
import com.torrotia.calleridtracker.utils.DataCaching
import com.torrotia.calleridtracker.utils.Dialogs
import com.torrotia.calleridtracker.utils.FirebaseEventManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedLocationFragment : Fragment(),
    FriendsListAdapter.onListItemClicked {
    /**
     * Set from activity in onAttach and used as the context for caching, dialogs, the layout
     * manager and the adapter; the non-null assertions in onResume and onPause depend on attach
     * having run first.
     */
    var mActivity: FragmentActivity? = null
    private var fabAdd: LinearLayout? = null
    private var rootView: View? = null

    var rvList: RecyclerView? = null
    /**
     * Filled only by a successful token request in getFirebaseToken, just before getLinks reads it
     * into the link query.
     */
    private var notificationToken: String? = null
    /**
     * onResume is also called directly by the refresh receiver and onstopclicked while the
     * fragment is already registered, so this flag stops the same receiver from being registered
     * twice.
     */
    private var isReceiverRegistered = false


    /**
     * Refresh broadcasts rerun onResume after 800 ms on the main looper, unless the fragment has
     * paused by then. This rebinds views and listeners and rebuilds the list without registering
     * again.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) onResume()
            }, 800)
        }
    }

    /**
     * Besides the lifecycle, this runs on every refresh broadcast and stop click, so each call
     * finds the views again, replaces the click listener and builds a fresh adapter.
     */
    override fun onResume() {
        super.onResume()
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(mActivity!!)
                .registerReceiver(refreshReceiver, IntentFilter("refresh_event"))
            isReceiverRegistered = true
        }
        initView()
        initEvents()
    }



    override fun onPause() {
        super.onPause()
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(mActivity!!).unregisterReceiver(refreshReceiver)
            isReceiverRegistered = false
        }
    }
    /**
     * Only inflates and logs here; views are looked up later in initView, which relies on rootView
     * having been set by this method.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_shared_location, container, false)


        // Logged once per view creation, not on each resume or refresh.
        FirebaseEventManager.getInstance(requireContext())!!.logSimpleEvent(
            "share_location_screen",
            "share_location_list_screen",
            "share_location_list_screen_opened"
        )

        return rootView
    }

    private fun initView() {


        fabAdd = rootView!!.findViewById(R.id.btnAddFriend)
        rvList = rootView!!.findViewById(R.id.tvFriends)
    }


    private fun initEvents() {
        // setOnClickListener replaces any earlier listener, so repeated initEvents calls leave
        // exactly one handler on the button.
        fabAdd!!.setOnClickListener {
            if (DataCaching.getMobile(activity) == null) {
                val i = Intent(requireActivity(), SignUpScreen::class.java)
                requireActivity().startActivity(i)
                // The host activity is finished after launching sign-up, so this screen is not
                // left behind it.
                activity!!.finish()
            } else {
                getFirebaseToken()
            }
        }
        initRecyclerView()
    }





    /**
     * The result order is the sharing title, the sharing rows, the shared-with-me title, then the
     * shared-with-me rows; for cached users A (sharing), B (shared with me) and C (sharing), the
     * list becomes title, A, C, title, B.
     */
    private fun initRecyclerView(){
        CoroutineScope(Dispatchers.IO).launch {

            // A single 200 ms wait while the adapter reports a delete in progress; the flag is not
            // checked again afterwards.
            if (FriendsListAdapter.isdeleting) {
                delay(200)
            }

            // The coroutine is not tied to the fragment's lifecycle, so each isAdded check stops
            // work once the fragment is detached, before getString or requireContext could throw.
            if (!isAdded) return@launch

            val users = DataCaching.getUsers(mActivity)
            val sharinglist: MutableList<Users> = ArrayList()
            val sharebylist: MutableList<Users> = ArrayList()
            // With no cached users, each group gets its title plus one placeholder row built from
            // the sample-number string with zero and empty fields; an empty but non-null list
            // instead yields only the two titles.
            if (users == null) {
                if (!isAdded) return@launch
                sharinglist.add(
                    Users(
                        getString(R.string.you_are_sharing_location_with),
                        0, "", Users.TYPE_SHARING_WITH_FRIENDS, Users.CONTENT_TYPE_TITLE,0.0,0.0
                    )
                )

                sharinglist.add(
                    Users(
                        getString(R.string.sample_number),
                        0, "", Users.TYPE_SHARING_WITH_FRIENDS, Users.CONTENT_TYPE_CONTENT,0.0,0.0
                    )
                )

                sharebylist.add(
                    Users(
                        getString(R.string.friends_sharing_location_with_you),
                        0, "", Users.TYPE_SHARED_WITH_ME, Users.CONTENT_TYPE_TITLE,0.0,0.0
                    )
                )

                sharebylist.add(
                    Users(
                        getString(R.string.sample_number),
                        0, "", Users.TYPE_SHARED_WITH_ME, Users.CONTENT_TYPE_CONTENT,0.0,0.0
                    )
                )
            } else {
                if (!isAdded) return@launch
                sharinglist.add(
                    Users(
                        requireContext().getString(R.string.you_are_sharing_location_with),
                        0, "", Users.TYPE_SHARING_WITH_FRIENDS, Users.CONTENT_TYPE_TITLE,0.0,0.0
                    )
                )

                // Users whose shareType matches neither group are left out of both lists.
                for (user in users) {
                    if (user.shareType == Users.TYPE_SHARING_WITH_FRIENDS) {
                        sharinglist.add(user)
                    }
                }

                sharebylist.add(
                    Users(
                        getString(R.string.friends_sharing_location_with_you),
                        0, "", Users.TYPE_SHARED_WITH_ME, Users.CONTENT_TYPE_TITLE,0.0,0.0
                    )
                )

                for (user in users) {
                    if (user.shareType == Users.TYPE_SHARED_WITH_ME) {
                        sharebylist.add(user)
                    }
                }
            }

            // Copies the sharing list and then appends the shared-with-me list, so the group order
            // is fixed.
            val mergedList = ArrayList(sharinglist)
            with(mergedList) { addAll(sharebylist) }

            // UI work goes back to the main thread; a new layout manager and adapter are set on
            // each rebuild, with this fragment as the click callback.
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                val mLayoutManager = LinearLayoutManager(mActivity)
                rvList!!.layoutManager = mLayoutManager
                val mAdapter = FriendsListAdapter(mActivity, mergedList,this@SharedLocationFragment)

                rvList!!.adapter = mAdapter

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity
    }


    /**
     * The link URI carries the token and the cached mobile number as query parameters; the
     * completion listener is registered with the activity, so the Task API removes it when that
     * activity stops.
     */
    private fun getLinks() {
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://links.example/?token=" + notificationToken + "&msisdn=" + DataCaching.getMobile(
                mActivity
            )))
            .setDomainUriPrefix("https://links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildShortDynamicLink()
        dynamicLink.addOnCompleteListener(mActivity!!,
            OnCompleteListener { task: Task<ShortDynamicLink?> ->
                if (task.isSuccessful) {
                    // Short link created
                    val shortLink = task.result!!.shortLink
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.add_friend))
                    // If the short link is null, the chooser still opens, carrying only the
                    // subject.
                    if (shortLink != null) {
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            getString(R.string.hi_i_would_like_to_invite_you_to_live_location_sharing_via_mobile_number_locator) + shortLink
                        )
                    }
                    // The chooser is started only when some app can handle ACTION_SEND, and
                    // AppOpenManager.showad is cleared only in that case.
                    if (intent.resolveActivity(mActivity!!.packageManager) != null) {
                        startActivity(
                            Intent.createChooser(
                                intent,
                                getString(R.string.share_location_link)
                            )
                        )
                        AppOpenManager.showad = false

                    }
                } else {
                    // On failure the error is logged and a toast with the token is shown; the
                    // loader is dismissed below in both outcomes.
                    Log.d(TAG, getString(R.string.link_generation_failed))
                    Toast.makeText(context, "Task failed$notificationToken", Toast.LENGTH_SHORT)
                        .show()
                }
                if (Dialogs.INSTANCE.isShowing())
                    Dialogs.INSTANCE.dismissDialog()
            })
    }

    private fun getFirebaseToken() {
        // The loader shown here stays up until link creation completes or the token request fails.
        Dialogs.INSTANCE.showLoader(mActivity)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                // No link can be made without the token: the loader goes and the user is told.
                if (Dialogs.INSTANCE.isShowing())
                    Dialogs.INSTANCE.dismissDialog()
                Toast.makeText(context, R.string.link_generation_failed, Toast.LENGTH_SHORT).show()
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            notificationToken = task.result

            // getLinks runs only after the token has been stored, since the link is built from it.
            getLinks()
        }
    }

    /**
     * Only rows in the shared-with-me group react: the host activity is asked to move to page 1
     * with that contact's mobile number.
     */
    override fun itemClicked(users: Users) {
        val activity = this.activity as ShareAndViewLocation?
        if (activity != null && users.shareType == Users.TYPE_SHARED_WITH_ME) {
            activity.setCurrentItem(1, users.mobileNumber)
        }
    }

    override fun onstopclicked() {
        // Reruns onResume so the list is rebuilt; the registration flag keeps the receiver from
        // being added again.
        onResume()
    }


    companion object {
        const val TAG = "SharedLocationFragment"
    }
}
