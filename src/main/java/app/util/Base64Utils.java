/*
 * Converts between strings and Base64 with Android's Base64 codec. Encoding takes UTF-8 bytes,
 * while decoding builds the string with the platform default charset.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String decodeBase64NoWrap(String base64) {
        return new String(Base64.decode(base64, Base64.NO_WRAP));
    }

    public static String decodeBase64(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    public static String encodeBase64NoWrap(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

}
