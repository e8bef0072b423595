// Stand-in for Firebase Analytics: events are written to the log and nothing else is kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only writes to the log here; Firebase Analytics records the event and uploads it.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder s = new StringBuilder("Logging event: ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                s.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, s.toString());
    }
}
