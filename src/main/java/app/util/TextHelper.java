/*
 * Text helpers for search and preview strings: accent folding, counting space-separated words, and
 * cutting text to a word limit.
 */
package app.util;

import java.text.Normalizer;

public class TextHelper {
    /**
     * Decomposes to NFD so accented letters become a base letter plus marks, drops all non-ASCII,
     * then lowercases in the default locale. "Café" becomes "cafe", and non-Latin letters vanish
     * entirely.
     */
    public static String stripAccents(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "")
                .toLowerCase();
    }
    /**
     * Counts each non-space character that starts the string or follows a space; "  a b" gives 2
     * and "" gives 0. Only the space character separates words, so tabs and newlines do not.
     */
    public static int countWords(String s){
        char[] ch = new char[s.length()];
        int charCount = 0;
        for(int i = 0; i < s.length(); i++){
            ch[i] = s.charAt(i);
            if((i > 0 && ch[i] != ' ' && ch[i-1] == ' ') || (ch[0] != ' ' && i == 0))
                charCount++;
        }
        return charCount;
    }
    /**
     * When the word count reaches the limit, returns the first `numberOfWords` words, each
     * preceded by a space, plus " ...". For example, "one two three" with 2 gives " one two ...",
     * and exactly 2 words still gets the suffix. A null string or limit throws inside the try, and
     * the input is returned unchanged.
     */
    public static String truncateWords(String string, Integer numberOfWords) {
        try {
            if (countWords(string) >= numberOfWords){
                String input = string.trim();
                // Splitting on runs of spaces after trimming keeps empty tokens out, matching how
                // `countWords` sees words.
                String[] words = input.split(" +");
                StringBuilder sb = new StringBuilder();
                for (int w = 0; w < words.length; w++) {
                    sb.append(" ");
                    sb.append(words[w]);
                    if (w == numberOfWords - 1)
                        break;
                }
                String result = sb.toString();
                string = result + " ...";
            }
        } catch (Exception ignore) {}
        return string;
    }
}
