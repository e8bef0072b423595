package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torrotia.calleridtracker.models.CallHistoryModel;
import com.torrotia.calleridtracker.models.ContactsData;
import com.torrotia.calleridtracker.models.CountryData;
import com.torrotia.calleridtracker.models.UsersData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds lists from the device call log and contacts provider. getdata and
 * readingContactsWithPermission share callhistoryList, and gettingcontacts adds to usersDatas, so
 * repeated calls on one instance append to lists already returned.
 */
public class CallLogs {
    private final Context context;
    private Cursor managedCursor;
    private CallHistoryModel callHistoryModel;
    TelephonyManager tm;
    ConnectivityManager cm;
    private final ArrayList<CallHistoryModel> callhistoryList = new ArrayList<>();
    private final ArrayList<ContactsData> contactsDataArrayList = new ArrayList<>();
    private final ArrayList<UsersData> usersDatas = new ArrayList<>();

    public CallLogs(Context context) {
        this.context = context;
    }

    /**
     * Returns the newest call log entries, at most 100. If the query throws SecurityException on a
     * fresh instance, the cursor stays null and the list comes back empty.
     */
    public ArrayList<CallHistoryModel> getdata() {
        try {
            // The limit goes in as the call log's limit parameter: since Android 11 the provider
            // rejects LIMIT inside the sort order.
            managedCursor = (context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter(android.provider.CallLog.Calls.LIMIT_PARAM_KEY, "100").build(), null, null, null, "date DESC"));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (managedCursor != null && managedCursor.getCount() > 0) {
            int number = managedCursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
            managedCursor.moveToFirst();
            do {
                String phone_number = managedCursor.getString(number);
                callHistoryModel = new CallHistoryModel();
                // Each entry runs two contact lookups. Numbers with no matching contact get the
                // name "UNKNOWN" and so the letter 'U'.
                char first_letter = getContactDisplayNameByNumber(phone_number).charAt(0);
                callHistoryModel.setFirst_letter(first_letter);
                callHistoryModel.setName(getContactDisplayNameByNumber(phone_number));
                callHistoryModel.setPhone_number(phone_number);
                callhistoryList.add(callHistoryModel);
            } while (managedCursor.moveToNext());
            managedCursor.close();
        } else if (managedCursor != null) {
            managedCursor.close();
        }
        return callhistoryList;
    }

    /**
     * Matches through PhoneLookup, which compares phone numbers rather than exact strings. Returns
     * the first match's display name, or "UNKNOWN" when the cursor is null or empty. The cursor is
     * closed in every case.
     */
    public String getContactDisplayNameByNumber(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String name = "UNKNOWN";
        Cursor contactLookup = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        try {
            if (contactLookup != null && contactLookup.getCount() > 0) {
                // From before-first this lands on row one; when several contacts share the number,
                // only that row is used.
                contactLookup.moveToNext();
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }
        } finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }
        return name;
    }

    /**
     * Returns an empty list without querying when contacts permission is missing. The check uses
     * the application context, not the constructor's context.
     */
    public ArrayList<CallHistoryModel> readingccontacts() {
        ArrayList<CallHistoryModel> contacts = new ArrayList<>();
        if (Permissions.hasContactsPermissions(AppClass.getContext())) {
            contacts = readingContactsWithPermission();
        }
        return contacts;
    }

    /**
     * Makes one entry per phone row, so a contact with several numbers appears once per number.
     * Both branches add the same fields. The postal-address query only chooses which branch runs.
     * A row that throws, such as one with an empty name at charAt(0), is logged and skipped.
     */
    public ArrayList<CallHistoryModel> readingContactsWithPermission() {
        try {
            Cursor postalCursor = null;
            Cursor phones = null;
            Uri postalUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
            // Only the row count of this cursor is read. The sort column has no effect on which
            // branch is taken.
            postalCursor = context.getContentResolver().query(postalUri, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
            phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (postalCursor != null && postalCursor.getCount() > 0) {
                while (phones.moveToNext()) {
                    try {
                        callHistoryModel = new CallHistoryModel();
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        char first_letter = name.charAt(0);
                        callHistoryModel.setFirst_letter(first_letter);
                        callHistoryModel.setName(name);
                        String phone_number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        callHistoryModel.setPhone_number(phone_number);
                        callhistoryList.add(callHistoryModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                phones.close();
            } else {
                while (phones.moveToNext()) {
                    try {
                        callHistoryModel = new CallHistoryModel();
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        char first_letter = name.charAt(0);
                        callHistoryModel.setFirst_letter(first_letter);
                        callHistoryModel.setName(name);
                        String phone_number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        callHistoryModel.setPhone_number(phone_number);
                        callhistoryList.add(callHistoryModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                phones.close();
            }
            if (postalCursor != null) {
                postalCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callhistoryList;
    }

    /**
     * Makes one UsersData per phone row. If any postal address exists, rows get geocoded
     * coordinates and a prefix-matched country. Otherwise they get 0.0 coordinates and the last
     * name from Phone.DATA3.
     */
    public ArrayList<UsersData> gettingcontacts() {
        tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        Cursor postalCursor = null;
        Cursor phones = null;
        Uri postalUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
        postalCursor = context.getContentResolver().query(postalUri, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (postalCursor.getCount() > 0) {
            // These are declared outside the loop, so each row sets them: 0.0 when there is no
            // address or geocoding throws.
            Double latitude = 0.0, longitude = 0.0;
            String country_code = "Unknown", country_name = "Unknown";
            while (phones.moveToNext()) {
                UsersData usersData = new UsersData();
                String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String firstname, lastname;
                // Only the first two words are kept: "Ana Maria Lopez" gives first "Ana" and last
                // "Maria". A name with no space between words gets last name "Unknown".
                if (name.trim().contains(" ")) {
                    String[] parts = name.split(" ");
                    firstname = parts[0];
                    lastname = parts[1];
                } else {
                    firstname = name;
                    lastname = "Unknown";
                }
                String phone_number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String email = email(phone_number);
                usersData.setFirst_name(firstname);
                usersData.setLast_name(lastname);
                usersData.setLoc_info("on");
                usersData.setIscontact(true);
                usersData.setSimoperator_name("Unknown");
                usersData.setEmail(email);
                String locationaddressName = address(phone_number);
                // "Unknown" is the sentinel from address(). It skips geocoding and writes 0.0,
                // 0.0.
                if (locationaddressName.equals("Unknown")) {
                    latitude = 0.0;
                    longitude = 0.0;
                } else {
                    Geocoder geocoder = new Geocoder(context);
                    List<Address> address;
                    try {
                        // At most one result is requested. An empty result makes get(0) throw, and
                        // the catch writes 0.0, 0.0.
                        address = geocoder.getFromLocationName(locationaddressName, 1);
                        Address location = address.get(0);
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    } catch (Exception e) {
                        e.printStackTrace();
                        latitude = 0.0;
                        longitude = 0.0;
                    }
                }
                usersData.setCurrent_lat(String.valueOf(latitude));
                usersData.setCurrent_long(String.valueOf(longitude));
                // The first non-header entry whose code begins the number wins, and that prefix is
                // removed. With a 3-character code, the first 3 characters are compared and the
                // rest become the phone.
                for (CountryData countryData : Utils.getCountryData()) {
                    if (!countryData.isHeader()) {
                        try {
                            // A number shorter than the code throws here and counts as no match.
                            if (phone_number.substring(0, countryData.getCode().length()).contains(countryData.getCode())) {
                                phone_number = phone_number.substring(countryData.getCode().length());
                                country_code = countryData.getCode();
                                country_name = countryData.getHeading();
                                break;
                            } else {
                                // Every miss resets both fields, so after the loop only a break
                                // leaves a country set.
                                country_code = "Unknown";
                                country_name = "Unknown";
                            }
                        } catch (Exception e) {
                            country_code = "Unknown";
                            country_name = "Unknown";
                        }
                    }
                }
                // Fallback: take the network country ISO and use its display name in the device's
                // default language. Match that name to a heading, then reduce the number to its
                // national number. This works only when headings use the same language as
                // Locale.getDisplayCountry.
                if (country_code.equalsIgnoreCase("Unknown") && country_name.equalsIgnoreCase("Unknown")) {
                    String simCountry = tm.getNetworkCountryIso();
                    if (simCountry != null) {
                        Locale loc = new Locale("", simCountry);
                        country_name = loc.getDisplayCountry();
                    }
                    for (CountryData countryData : Utils.getCountryData()) {
                        if (!countryData.isHeader()) {
                            if (country_name.equalsIgnoreCase(countryData.getHeading().trim())) {
                                country_code = countryData.getCode();
                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                                try {
                                    Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(phone_number, simCountry.toUpperCase());
                                    phone_number = String.valueOf(parsedNumber.getNationalNumber());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                usersData.setPhone(phone_number);
                usersData.setCountry_name(country_name);
                usersData.setCountry_code(country_code);
                usersDatas.add(usersData);
            }
            phones.close();
        } else {
            String country_code = "Unknown", country_name = "Unknown";
            while (phones.moveToNext()) {
                UsersData usersData = new UsersData();
                String firstname = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String lastname = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA3));
                String phone_number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                usersData.setFirst_name(firstname);
                usersData.setLast_name(lastname);
                usersData.setSimoperator_name("Unknown");
                usersData.setIscontact(true);
                String email = email(phone_number);
                for (CountryData countryData : Utils.getCountryData()) {
                    if (!countryData.isHeader()) {
                        // Like the first branch, the code must begin the number, and that prefix is
                        // removed.
                        if (phone_number.startsWith(countryData.getCode())) {
                            phone_number = phone_number.substring(countryData.getCode().length());
                            country_code = countryData.getCode();
                            country_name = countryData.getHeading();
                            break;
                        } else {
                            country_code = "Unknown";
                            country_name = "Unknown";
                        }
                    }
                }
                if (country_code.equalsIgnoreCase("Unknown") && country_name.equalsIgnoreCase("Unknown")) {
                    String simCountry = tm.getNetworkCountryIso();
                    if (simCountry != null) {
                        Locale loc = new Locale("", simCountry);
                        country_name = loc.getDisplayCountry();
                    }
                    for (CountryData countryData : Utils.getCountryData()) {
                        if (!countryData.isHeader()) {
                            if (country_name.equalsIgnoreCase(countryData.getHeading().trim())) {
                                country_code = countryData.getCode();
                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                                try {
                                    final Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(phone_number, simCountry.toUpperCase());
                                    phone_number = String.valueOf(parsedNumber.getNationalNumber());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                usersData.setPhone(phone_number);
                usersData.setEmail(email);
                usersData.setCountry_name(country_name);
                usersData.setCountry_code(country_code);
                usersData.setCurrent_lat(String.valueOf(0.0));
                usersData.setCurrent_long(String.valueOf(0.0));
                usersData.setLoc_info("on");
                usersDatas.add(usersData);
            }
            phones.close();
        }
        postalCursor.close();
        return usersDatas;
    }

    /**
     * Returns the formatted address of the last postal row for the matched contact. Returns
     * "Unknown" when no contact matches, that is, when the ID is 0.
     */
    public String address(String phonenumber) {
        String address = "Unknown";
        int contactId = getContactIDFromNumber(phonenumber);
        if (contactId != 0) {
            // contactId is an int, so it is concatenated into the selection without quoting.
            Cursor addrCur = context.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = "
                            + contactId, null, null);
            int formattedAddr = addrCur
                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
            while (addrCur.moveToNext()) {
                address = addrCur.getString(formattedAddr);
            }
            addrCur.close();
        }
        return address;
    }

    /**
     * Same lookup pattern as address(): the last email row wins, and the result is "Unknown" when
     * there is no contact or no email.
     */
    public String email(String phonenumber) {
        String email = "Unknown";
        int contactId = getContactIDFromNumber(phonenumber);
        if (contactId != 0) {
            Cursor emailCur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
            int emaildata = emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            while (emailCur.moveToNext()) {
                email = emailCur.getString(emaildata);
            }
            if (!emailCur.isClosed()) {
                emailCur.close();
            }
        }
        return email;
    }

    /**
     * Returns the _ID of the last matching lookup row, or 0 when none matches. Callers treat 0 as
     * no contact.
     */
    public int getContactIDFromNumber(String contactNumber) {
        String encodedNumber = Uri.encode(contactNumber);
        int phoneContactID = 0;
        Cursor contactLookupCursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID},
                null, null, null);
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactLookupCursor.close();
        return phoneContactID;
    }

    /**
     * Returns true only when the number parses under the region for this calling code, is valid,
     * and is MOBILE or FIXED_LINE_OR_MOBILE.
     */
    public boolean parseContact(String contact, String code) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil.PhoneNumberType phoneNumberType = null;
        boolean isValid = false;
        // code must be plain digits. Values like "+44" or "" throw NumberFormatException here,
        // outside the try.
        String regionIsoCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(code));
        try {
            phoneNumber = phoneUtil.parse(contact, regionIsoCode);
            isValid = phoneUtil.isValidNumber(phoneNumber);
            phoneNumberType = phoneUtil.getNumberType(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isValid && (PhoneNumberUtil.PhoneNumberType.MOBILE == phoneNumberType
                || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == phoneNumberType)) {
            String formattedNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            formattedNumber = formattedNumber.substring(1);
            return true;
        } else {
            return false;
        }
    }
}
