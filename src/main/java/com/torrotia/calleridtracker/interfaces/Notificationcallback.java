/*
 * Listener with one no-argument hook, deletenotification, for an implementer to handle.
 */
package com.torrotia.calleridtracker.interfaces;

public interface Notificationcallback {

    public void deletenotification();
}
