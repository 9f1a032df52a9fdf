package app.codec;

import java.net.URLDecoder;

/** Page URLs of a title's sources arrive URL-encoded; SourcesActivity decodes them before use. */
public class UrlUtils {
    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }
}
