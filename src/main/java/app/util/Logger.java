/*
 * Turns values into text and passes them, with a prefix, to write(), which returns at once unless
 * the static enabled flag is set. stringify pretty-prints ArrayList and the listed model types as
 * JSON with Gson, and uses toString for anything else. Every logging method wraps its work in a
 * catch-all, so no logging call throws to its caller. logException builds a framed block from the
 * exception's message and its first stack frames.
 */
package app.util;

import java.util.ArrayList;

import app.model.Banner;
import app.model.Episode;
import app.model.Genre;
import app.model.MediaDetails;
import app.model.Network;
import app.model.Person;
import app.model.Season;
import app.model.Show;
import app.model.StreamSource;

public class Logger {

    private final String tag;
    /**
     * Starts at 1. After logException this Logger stays at 5 for all later calls.
     */
    private int level =1;
    /**
     * Static, so the flag is shared by every Logger instance.
     */
    private static boolean enabled;

    public Logger(String tag) {this.tag = tag;}

    /**
     * A null argument throws NullPointerException here, and the callers' catch blocks swallow it,
     * so nothing is logged. A new Gson instance is built on every JSON call.
     */
    private static String stringify(Object o){
        if (
            o instanceof ArrayList
            ||
            o instanceof Person
            ||
            o instanceof MediaDetails
            ||
            o instanceof Episode
            ||
            o instanceof Genre
            ||
            o instanceof Network
            ||
            o instanceof Show
            ||
            o instanceof Season
            ||
            o instanceof Banner
            ||
            o instanceof StreamSource
        )
            return new com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(o);
        else
            return o.toString();
    }

    protected void write(String prefix,String message){
        try {
            if (!enabled)
                return;
            // With a non-empty prefix, logValue("id", 7) reaches this point with prefix "id" and
            // message ": 7", and the prefix then becomes "id : ".
            if (!prefix.isEmpty())
                prefix = prefix + " : ";
            switch (level){
                case 2:
                case 3:
                case 4:
                case 5:
                default:
            }
        } catch (Exception ignored) {
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void log(Object o){
        try {
            write("",stringify(o));
        } catch (Exception ignored) {}
    }

    public void logValue(String prefix,Object o){
        try {
            write(prefix,": "+stringify(o).toString());
        } catch (Exception ignored) {}
    }

    public void logPair(String prefix,Object o, Object o1){
        try {
            // o and o1 are replaced by their string forms, so values A and B produce the message
            // ": ( A ) - B".
            o = stringify(o);
            o1 = stringify(o1);
            write(prefix,": ( "+o.toString()+" ) - "+o1.toString());
        } catch (Exception ignored) {}
    }

    public void logException(Object p, Exception e){
        try {
            // Changes the level of this Logger for every later call too.
            setLevel(5);
            String method = p.toString();
            write(method,"          ");
            // The three long escaped literals are written before the message, after the message,
            // and at the end of the block.
            write(method,"\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
            try {
                write(method,"\t\t ERROR MESSAGE "+ e.getMessage());
                write(method,"\u2560\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2563");

                write(method,": ERROR E ( " + e +" )");
                // Trace reads past the end of a short stack trace throw and fall to the next
                // catch. With a two-frame trace, frames [0] and [1] are written, reading [2]
                // throws, and the Y lines then log that exception.
                write(method,": ERROR LINE ( " + e.getStackTrace()[0] +" )");
                try {
                    write(method,": ERROR LINE (1) ( " + e.getStackTrace()[1] + " )");
                    write(method,": ERROR LINE (2) ( " + e.getStackTrace()[2] + " )");
                } catch (Exception y) {
                    write(method,": ERROR Y ( " + y +" )");
                    write(method,": ERROR LINE Y ( " + y.getStackTrace()[0] +" )");
                    try {
                        write(method,": ERROR LINE Y (1)( " + y.getStackTrace()[1] +" )");
                        write(method,": ERROR LINE Y (2)( " + y.getStackTrace()[2] +" )");
                    } catch (Exception z) {
                        write(method,": ERROR Z ( " + z +" )");
                        write(method,": ERROR LINE Z ( " + z.getStackTrace()[0] +" )");
                    }
                }

            } catch (Exception i) {
                // Reached when the message or frame [0] of e fails, for example with an empty
                // stack trace. The block is still closed below.
                try {
                    write(method,": ERROR (I) ( " + i +" )");
                    write(method,": ERROR LINE (I) ( " + i.getStackTrace()[0] +" )");
                } catch (Exception ignored) { }
            }
            write(method,"\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
        } catch (Exception ignored) {}
    }

}
