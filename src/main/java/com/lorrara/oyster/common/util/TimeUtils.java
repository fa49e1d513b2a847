/*
 * Parses "HH:mm" strings into milliseconds, and checks whether a timestamp falls on today or
 * tomorrow using DateUtils.isSameDay.
 */
package com.lorrara.oyster.common.util;

import com.lorrara.android.toolkit.util.DateUtils;
import com.lorrara.oyster.OysterExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private TimeUtils() {
    }

    /**
     * The result is the time parsed by the shared default-zone format plus the difference between
     * two clearTime results on one calendar, taken before and after switching it to GMT.
     */
    public static long parseTimeToMillis(String timeString) {
        try {
            Calendar calendar = Calendar.getInstance();
            long totalMillis = OysterExtensionsKt.clearTime(calendar).getTimeInMillis();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            totalMillis = OysterExtensionsKt.clearTime(calendar).getTimeInMillis() - totalMillis;
            Date date = TIME_FORMAT.parse(timeString);
            return totalMillis + date.getTime();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isTomorrow(long millis) {
        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, so this moves now forward one day, rolling over month
        // and year ends.
        calendar.add(6, 1);
        return DateUtils.isSameDay(date, calendar.getTime());
    }

    public static boolean isToday(long millis) {
        return DateUtils.isSameDay(new Date(millis), new Date());
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
