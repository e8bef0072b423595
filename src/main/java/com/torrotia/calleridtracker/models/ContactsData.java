package com.torrotia.calleridtracker.models;

/**
 * Placeholder for a contact entry; callers only create and hold instances.
 */
public class ContactsData {
}
