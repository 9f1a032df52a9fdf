/*
 * Static logging hooks for Retrofit calls. log forwards to logValue, and logResponse spreads one
 * response over eight logLabeled calls tagged "RETROFIT".
 */
package app.util;

import retrofit2.Response;

// All logging hooks here are no-ops.
public class RetrofitLogger {

    public static void log(String method, Object o){
        logValue(method, o);
    }

    public static void logValue(String method, Object o){
    }

    public static void logPair(String method, Object o, Object other){
    }

    public static void logLabeled(String method,String label, Object o,Object t){
    }

    public static void logException(Object o, Exception e){
    }

    /**
     * All eight arguments are evaluated before each call, so a null response throws
     * NullPointerException at once, even though the hooks do nothing with the values.
     */
    public static void logResponse(String method, Response<?> response) {
        logLabeled(method,  "RETROFIT","URL FINAL" ,response.raw().request().url());
        logLabeled(method,  "RETROFIT","response" ,response);
        logLabeled(method,  "RETROFIT","response.isSuccessful()" ,response.isSuccessful());
        logLabeled(method,  "RETROFIT","response.headers()" ,response.headers());
        logLabeled(method,  "RETROFIT","response.body()" ,response.body());
        logLabeled(method,  "RETROFIT","response.errorBody()" ,response.errorBody());
        logLabeled(method,  "RETROFIT","response.raw()" ,response.raw());
        logLabeled(method,  "RETROFIT","response.code()" ,response.code());
    }

}
