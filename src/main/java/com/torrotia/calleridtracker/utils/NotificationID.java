package com.torrotia.calleridtracker.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** A fresh id for every posted notification, so none replaces another. */
public class NotificationID {
    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int getID() {
        return counter.incrementAndGet();
    }
}
