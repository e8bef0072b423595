package com.torrotia.calleridtracker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /**
     * hh is a 12-hour clock with no AM/PM marker, so 03:07 and 15:07 print the same.
     */
    public static String dateFormat = "dd-MMM-yyyy hh:mm";
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
    public static String getReadableDate( long milliSeconds){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return  simpleDateFormat.format(calendar.getTime());
    }
}
