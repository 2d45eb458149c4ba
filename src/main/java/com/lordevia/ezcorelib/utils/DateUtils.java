/*
 * Formats dates for display and for the server, parses server timestamps, and shifts or rebuilds
 * dates. Display methods use the device's default locale and zone through DateFormat. Server
 * strings are written with the pattern yyyy-MM-dd'T'HH:mm:ssZ and read back through
 * parseServerDateValue, which rewrites the offset into a form that pattern accepts. The two time
 * formats are static fields shared by every call to getTime.
 */
package com.lordevia.ezcorelib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import timber.log.Timber;

public class DateUtils {

    /**
     * hh is the 12-hour clock, so the short form has no AM/PM marker and 14:05 shows as 02:05.
     */
    private static final DateFormat shortTimeFormat = new SimpleDateFormat("hh:mm");
    private static final DateFormat timeWithAmPmFormat = new SimpleDateFormat("hh:mm aa");

    public static Calendar getTodayMidnight() {
        Calendar midnight = new GregorianCalendar();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight;
    }

    /**
     * Returns the localized date and time. A value that cannot be parsed gives an empty string,
     * and null input gives null.
     */
    public static String parseServerDate(String date) {
        if (date == null) return null;
        String parsedDate = "";
        try {
            Date dateObj = parseServerDateValue(date);
            parsedDate = DateFormat.getDateTimeInstance().format(dateObj);

        } catch (ParseException e) {
            Timber.d("Original string:" + date + " Error: " + e.toString());
        }
        return parsedDate;
    }

    public static String getCurrentDateAsStringForServer() {
        return getDateAsStringForServer(new Date());
    }

    /**
     * Z prints the offset without a colon, such as +0200, in the default zone; a null date gives
     * an empty string.
     */
    public static String getDateAsStringForServer(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static String getDateAsStringPattern(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    public static String getFormattedDate(Date date) {
        return getFormattedDate(date, "");
    }

    public static String getFormattedDateDash(Date date) {
        return getFormattedDate(date, "-");
    }

    /**
     * nullString is returned for a null date, so callers choose between "" and "-" through the two
     * shorter overloads.
     */
    public static String getFormattedDate(Date date, String nullString) {
        if (date != null) {
            return DateFormat.getDateTimeInstance().format(date);
        } else {
            return nullString;
        }
    }

    public static String getFormattedDateOnly(Date date) {
        DateFormat dateFormat = DateFormat.getDateInstance();
        return dateFormat.format(date);
    }

    private static String formatDateWithPattern(Date date, String pattern) {
        if (date == null) return "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * A "Z" suffix is first rewritten to +00:00 so that every input carries a numeric offset. In
     * yyyy-MM-ddTHH:mm:ss+hh:mm, after any fraction is removed, index 22 holds the offset's colon.
     * Dropping it yields +hhmm, which the Z pattern parses. Any other character at index 22 leaves
     * the string unchanged.
     */
    private static Date parseServerDateValue(String date) throws ParseException {
        String sanitizedDate = date.replace("Z", "+00:00");

        try {
            int colonPosition;

            // Handle decimal seconds
            if (date.contains(".")) {
                // Fractional seconds are removed up to the '+' or '-' offset sign. Without an
                // offset, the substring bounds fail and a ParseException results.
                colonPosition = sanitizedDate.indexOf(".");
                int offsetPosition = sanitizedDate.indexOf("+", colonPosition);
                if (offsetPosition < 0) offsetPosition = sanitizedDate.indexOf("-", colonPosition);
                String decimal_part = sanitizedDate.substring(colonPosition, offsetPosition);
                sanitizedDate = sanitizedDate.replace(decimal_part, "");
            }

            // Handle timezone
            colonPosition = sanitizedDate.charAt(22) == ':' ? 22 : 25;
            if (colonPosition == 22) {
                String beginning = sanitizedDate.substring(0, 22);
                String end = sanitizedDate.substring(23);
                sanitizedDate = beginning + end;
            }
        } catch (IndexOutOfBoundsException ex) {
            throw new ParseException("Invalid length", 0);
        }

        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(sanitizedDate);
    }

    public static String getLoacalizedDateAndTime() {
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    public static String getLoacalizedDateAndTime(long date) {
        return getLocalizedDateAndTime(new Date(date));
    }

    /**
     * Null gives null here, whereas getLocalizedDate and getLocalizedDateDefAndTimeShort give an
     * empty string.
     */
    public static String getLocalizedDateAndTime(Date date) {
        if (date == null) {
            return null;
        }
        return DateFormat.getDateTimeInstance().format(date);
    }

    public static String getLocalizedDateDefAndTimeShort(Date date) {
        if (date == null) {
            return "";
        }
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        return dateFormat.format(date);
    }

    public static String getLoacalizedDate(long date) {
        return getLocalizedDate(new Date(date));
    }

    public static String getLocalizedDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance().format(date);
    }

    /**
     * Adds fixed 24-hour blocks, with the multiplication done in long, so 2 days adds 172,800,000
     * ms. Across a daylight-saving change the wall-clock time shifts by an hour. A null sample
     * throws NullPointerException.
     */
    public static Date addDaysToDate(Date sample, int daysToAdd) {
        long currentTime = sample.getTime();
        long daysInMilliseconds = 24 * 60 * 60 * 1000;
        return new Date(currentTime + (daysToAdd * daysInMilliseconds));
    }

    public static Date addMinutesToDate(Date sample, int numberOfMinutes) {
        long currentTime = sample.getTime();
        long minutesInMilliseconds = 60 * 1000;
        return new Date(currentTime + (numberOfMinutes * minutesInMilliseconds));
    }

    public static Date addSecondsToDate(Date sample, int numberOfSeconds) {
        long currentTime = sample.getTime();
        long secondsInMilliseconds = 1000;
        return new Date(currentTime + (numberOfSeconds * secondsInMilliseconds));
    }

    public static String getTime(Date date, boolean shortForm) {
        if (date == null) return "";
        // Upper-casing turns the marker into AM or PM.
        return shortForm ? shortTimeFormat.format(date).toUpperCase() : timeWithAmPmFormat.format(date).toUpperCase();
    }

    /**
     * The result is positive when firstDate is later. Integer division truncates, so 1,999 ms
     * gives 1, and a null for either date gives 0.
     */
    public static long differenceInSeconds(Date firstDate, Date secondDate) {
        if (secondDate == null || firstDate == null) {
            return 0;
        } else {
            return (firstDate.getTime() - secondDate.getTime()) / 1000;
        }
    }

    /**
     * month is zero-based as in Calendar.MONTH, so 0 is January. The time of day comes from date,
     * or from the current time when date is null. The calendar is lenient, so day 32 rolls into
     * the next month.
     */
    public static Date getDateBy(Date date, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar.getTime();
    }

    /**
     * hour sets the 24-hour field. Milliseconds are kept from date, or from the current time when
     * date is null.
     */
    public static Date getDateByTime(Date date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        return calendar.getTime();
    }
}
