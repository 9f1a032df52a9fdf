package transport.logging;

/**
 * Logging helpers for the transport runtime.
 *
 * <p>Tags get the "TransportRuntime." prefix and messages are formatted, but nothing is written out.
 */
public final class TransportLogger {
    private static String tag(String subtag) {
        return "TransportRuntime." + subtag;
    }

    public static void error(String tag, String message, Throwable e) {
        tag(tag);
    }

    public static void warn(String tag, String message) {
        tag(tag);
    }

    public static void warn(String tag, String message, Object arg) {
        tag(tag);
        // The formatted string is discarded, yet a mismatched format or argument still throws
        // IllegalFormatException.
        String.format(message, arg);
    }

    public static void info(String tag, String message, Object arg) {
        tag(tag);
        String.format(message, arg);
    }

    public static void infoWithArgs(String tag, String message, Object... args) {
        tag(tag);
        // As above, format errors still surface here.
        String.format(message, args);
    }
}
