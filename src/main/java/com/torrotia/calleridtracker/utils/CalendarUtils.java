/*
 * Formats an epoch-millisecond time as a readable date and time in the device's default locale.
 */
package com.torrotia.calleridtracker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /**
     * hh is a 12-hour clock, so the AM/PM marker tells 03:07 from 15:07.
     */
    public static String dateFormat = "dd-MMM-yyyy hh:mm a";
    /**
     * Built once when the class loads, so later assignments to dateFormat don't change the output.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
    public static String getReadableDate( long milliSeconds){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return  simpleDateFormat.format(calendar.getTime());
    }
}
