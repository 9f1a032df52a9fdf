/*
 * Records that initialization has run by setting a private static flag through markInitialized;
 * INSTANCE is the single shared instance.
 */
package app.init;

/*
Marks that initialization has run.
 */
public final class InitState {
    private static final String TAG = InitState.class.getCanonicalName();
    public static final InitState INSTANCE = new InitState();
    private static boolean initialized;

    private InitState() {

    }

    public static final void markInitialized() {
        initialized = true;
    }
}
