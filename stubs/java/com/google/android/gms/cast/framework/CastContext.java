// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastContext: holds the one
// SessionManager of the in-process stand-in receiver (the app's OptionsProvider is not read).
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
