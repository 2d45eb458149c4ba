/*
 * Parses server timestamp strings into Date objects in three ways that differ in how they treat
 * the timezone. The first and third read the wall-clock fields in the device's default zone; the
 * second applies the offset carried in the string. Parse failures are logged and give null.
 */
package com.lordevia.ezcorelib.eezee.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class ServerDateUtils2 {

    public static Date parseServerDate(String date) {

        if (date == null) return null;

        Date fooDate = null;
        // Text after the seconds, such as a fraction or an offset, is ignored, because
        // parse(String) stops once the pattern is matched.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss" );

        try {
            fooDate = dateformat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fooDate;
    }

    public static Date parseServerDate2(String date) {

        if (date == null) return null;

        Date fooDate = null;
        // Needs at least 19 characters; shorter input throws StringIndexOutOfBoundsException,
        // which is not caught.
        String editedDate = date.replace("T"," ").substring(0,19);
        // The last six characters "+hh:mm" become "+hhmm", which the Z pattern accepts.
        // A trailing "Z" or a missing offset is taken as UTC.
        String editedTimeZone = "+-".indexOf(date.charAt(date.length() - 6)) >= 0
                ? date.substring(date.length() - 6).replace(":","") : "+0000";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        String fullDateString = editedDate +" "+editedTimeZone;

        try {
            fooDate = dateFormat.parse(fullDateString);
        } catch (ParseException e) {
            Timber.e(e);
        }
        return fooDate;
    }

    public static Date parseServerDate3(String date) {

        Timber.d("Initial: %s", date);

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );

        try {
            if (date != null)
                return dateformat.parse(date.replace("T", " "));
        } catch (ParseException e) {
            Timber.e(e);
        }
        return null;
    }
}
