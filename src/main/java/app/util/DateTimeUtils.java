/*
 * Helpers that turn dates and progress values into display strings: `yearsSince` turns a date
 * string into a whole-year age, `currentTime` formats the present moment, and `formatRemaining`
 * estimates time left from a completed percentage.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Returns whole years from the given "yyyy-MM-dd" date to today as a string; a date one day
     * short of 24 years ago yields "23". If the text does not parse, the input is returned
     * unchanged rather than an error.
     */
    public static String yearsSince(String string) {

        String ageString = string;
        try {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date1 = LocalDate.parse(string, dateTimeFormatter);
            LocalDate date2 = LocalDate.now();
            Period elapsedAge = Period.between(date1, date2);
            int years = elapsedAge.getYears();
            ageString = "" + years;
        } catch (Exception ignore) {
        }
        return ageString;
    }

    public static String formatNow(String format) {
        // A new formatter is built on every call, so no `SimpleDateFormat` instance is shared
        // between threads.
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(Calendar.getInstance().getTime());
    }

    public static String currentTime() {
        String pattern = "HH:mm:ss";
        return formatNow(pattern);
    }

    public static String formatRemaining(float percent, Long downloaded) {

        // The scaled total is `downloaded * 100 / percent`: with `percent` 25 and `downloaded`
        // 60000, the total is 240000 and `eta` is 180000. A null `downloaded` throws on unboxing,
        // and a `percent` of 0 gives an infinite total that the int cast clamps to
        // `Integer.MAX_VALUE`.
        float total = downloaded * 100 / percent;
        int eta = (int) (total - downloaded);
        // `eta` is split as milliseconds: 180000 gives 0 s, 3 min and 0 h, so the text is "- 3min
        // ". Hours wrap at 24, so whole days are dropped.
        int seconds = (eta / 1000) % 60;
        int minutes = (eta / (1000 * 60) % 60);
        int hours = (eta / (1000 * 60 * 60) % 24);
        String remaining_eta;
        // Seconds are shown only when nonzero, and hours only when positive.
        if (hours > 0)
            if (seconds > 0)
                remaining_eta = hours + "h " + minutes + "min " + seconds + "s";
            else
                remaining_eta = hours + "h " + minutes + "min ";
        else if (seconds > 0)
            remaining_eta = minutes + "min " + seconds + "s";
        else
            remaining_eta = minutes + "min ";

        return "- " + remaining_eta;

    }
}
