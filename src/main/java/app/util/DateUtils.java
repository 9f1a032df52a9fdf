/*
 * Formats the current time and rewrites yyyy-MM-dd date strings into other patterns, all in the
 * default locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatCurrent(final String format) {
        final SimpleDateFormat s = new SimpleDateFormat(format, Locale.getDefault());
        return s.format(Calendar.getInstance().getTime());
    }

    public static String currentDateTime() {
        // Day, month and two-digit year, then a 12-hour clock with seconds and an AM/PM marker.
        final SimpleDateFormat s = new SimpleDateFormat("dd'/'MM'/'yy '>' hh:mm:ss a", Locale.getDefault());
        return s.format(Calendar.getInstance().getTime());
    }

    /**
     * Returns an empty string for null or empty input and for any parse or format failure.
     * Otherwise it parses the input as yyyy-MM-dd and prints it in the given pattern, or returns
     * the input itself when that prints empty.
     */
    public static String reformatDate(String date, final String format) {
        try {
            if(date == null || date.isEmpty()) return "";

            final SimpleDateFormat jFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final Date tempDate = jFormat.parse(date);

            // The same formatter is reused, so parsing and printing share locale and time zone.
            jFormat.applyPattern(format);
            final String formatted = jFormat.format(tempDate);

            return !formatted.isEmpty() ? formatted : date;
        }
        catch(Exception e) {
            return "";
        }
    }

    public static String formatLongDate(String date) {
        // Day, full month name and year, joined by the literal word de.
        return reformatDate(date, "dd 'de' MMMM 'de' yyyy");
    }

    public static String formatYear(String date) {
        return reformatDate(date, "yyyy");
    }
}
