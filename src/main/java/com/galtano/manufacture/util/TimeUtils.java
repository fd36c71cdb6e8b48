/*
 * Returns the local date a given number of days from today as yyyy-MM-dd; Calendar.add rolls over
 * month and year ends, and a negative count goes backwards.
 */
package com.galtano.manufacture.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    public static String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
