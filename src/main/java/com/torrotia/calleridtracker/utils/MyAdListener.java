package com.torrotia.calleridtracker.utils;

/** Told when an interstitial is over (closed, failed or skipped), so the caller can go on. */
public interface MyAdListener {
    void onAdClosed();
}
