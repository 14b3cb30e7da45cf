/*
 * Formats today's date, shifted by a number of days, for the health pages.
 */
package jkb.healthhouse.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the health pages take them.
 */
public class DateUtils {

    /**
     * Today moved by dayOffset days, as yyyy-MM-dd.
     */
    public static String getDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so an offset of -1 on the first of a month
        // gives the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
