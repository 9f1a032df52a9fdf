package app.fonts;

/**
 * Receives the outcome of a font request, cached or fetched.
 */
interface ResultCallback {

    void onResult(FontLoader.FontResult result);
}
