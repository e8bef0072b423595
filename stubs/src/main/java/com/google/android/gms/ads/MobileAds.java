// Stand-in for Google Mobile Ads' MobileAds: initialization completes at once (on the main looper).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

import stubs.Support;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // With a null listener nothing is done here; the real call still starts SDK
        // initialization.
        if (listener != null) {
            InitializationStatus status = Collections::emptyMap;
            Support.post(() -> listener.onInitializationComplete(status));
        }
    }
}
