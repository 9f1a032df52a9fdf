/*
 * Checks pure helpers in DateUtils, DateTimeUtils and TextHelper against fixed inputs. It covers
 * Spanish long dates and years, age in whole years, remaining time from a percentage and elapsed
 * milliseconds, and word counting, truncation and accent stripping.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;

/** The date and text rules that the screens show (actor age and birthday, titles, synopses). */
public class TextAndDateRulesTest {

    @Test
    public void actorDatesAreReformattedAndAged() {
        // The Spanish default locale gives the Spanish month name in the long date.
        Locale.setDefault(new Locale("es", "ES"));
        assertEquals("05 de marzo de 1980", DateUtils.formatLongDate("1980-03-05"));
        assertEquals("1980", DateUtils.formatYear("1980-03-05T10:00"));
        assertEquals("", DateUtils.formatYear(null));
        assertEquals("", DateUtils.formatYear("desconocido"));
        // Ten years ago plus one day means the tenth birthday is tomorrow, so the age is still 9.
        String almostTen = LocalDate.now().minusYears(10).plusDays(1).toString();
        assertEquals("9", DateTimeUtils.yearsSince(almostTen));
        assertEquals("n/a", DateTimeUtils.yearsSince("n/a"));
    }

    @Test
    public void remainingTimeIsExtrapolatedFromProgress() {
        // 25% done after 90,000 ms extrapolates to 360,000 ms in total, leaving 270,000 ms, which
        // is 4 min 30 s.
        assertEquals("- 4min 30s", DateTimeUtils.formatRemaining(25f, 90000L));
        // 50% done after 3,600,000 ms leaves another hour; in the hour form the seconds are
        // dropped and a trailing space remains.
        assertEquals("- 1h 0min ", DateTimeUtils.formatRemaining(50f, 3600000L));
    }

    @Test
    public void wordsAreCountedCutAndStripped() {
        assertEquals(2, TextHelper.countWords("  a b"));
        assertEquals(0, TextHelper.countWords(""));
        // Truncation keeps the first two words, each with a leading space, and appends " ...";
        // with fewer words than the limit the text is unchanged.
        assertEquals(" one two ...", TextHelper.truncateWords("one two three", 2));
        assertEquals("one", TextHelper.truncateWords("one", 3));
        assertEquals("accion e", TextHelper.stripAccents("Acción É"));
    }
}
