/*
 * Compares moments by calendar day in the default time zone: two moments match when their era,
 * year and day of year are equal. isToday compares against the current moment.
 */
package com.lorrara.android.toolkit.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    /**
     * The latest instant a Date can hold, which works as an open-ended upper bound.
     */
    public static Date MAX_DATE = new Date(Long.MAX_VALUE);

    public static boolean isToday(Calendar date) {
        return isSameDay(date, Calendar.getInstance());
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Comparing the year as well as the day of year matters: the last minute of one year and
        // the first minute of the next are only minutes apart, yet they give false because YEAR
        // and DAY_OF_YEAR both differ.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Both dates are read in the default time zone, so two instants can count as the same day
        // in one zone and not in another.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }
}
