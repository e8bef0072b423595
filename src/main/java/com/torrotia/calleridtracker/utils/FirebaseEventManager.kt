/*
 * Sends Firebase Analytics events that carry a single string parameter, through one shared
 * instance built on first request.
 */
package com.torrotia.calleridtracker.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventManager private constructor(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logSimpleEvent(
        eventName: String?,
        key: String?,
        value: String?
    ) {
        val bundle = Bundle().apply {
            putString(key, value)
        }
        // A null eventName throws NullPointerException here, and a null key is passed straight
        // into the Bundle.
        firebaseAnalytics.logEvent(eventName!!, bundle)
    }

    companion object {
        private var instance: FirebaseEventManager? = null

        /**
         * The first call builds the instance and keeps its context, so contexts passed on later
         * calls are ignored.
         */
        fun getInstance(context: Context): FirebaseEventManager? {
            if (instance == null) {
                instance = FirebaseEventManager(context)
            }
            return instance
        }
    }
}
