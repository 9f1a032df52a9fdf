/*
 * Splits a query string into key/value pairs with a regex; for example, "a=1&b=2" yields {a, 1}
 * and {b, 2}, with each value running to the next '&'.
 */
package app.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryUtil {

    public static String[][] parseQuery(String query){
        Pattern params = Pattern.compile("(\\||&|)([^=]+)=([^&]+)", Pattern.MULTILINE);
        Matcher m = params.matcher(query);
        ArrayList<String[]> parsed = new ArrayList<>();
        while (m.find()){
            parsed.add(new String[]{m.group(2), m.group(3)});
        }
        String[][] returns = new String[0][0];
        return parsed.toArray(returns);
    }

}
