/*
 * A new SimpleDateFormat is built on each call, so no formatter state is shared between threads.
 */
package com.library.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts shown on screens.
 */
public class DateUtils {

    /**
     * A date and time as "yyyy-MM-dd HH:mm", e.g. 2019-06-01 08:30.
     */
    public static String formatDateTime(Date date) {
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
