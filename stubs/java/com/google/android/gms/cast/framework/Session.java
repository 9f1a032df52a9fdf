// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.Session: a connection to the stand-in receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;
    boolean connected = true;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    public abstract long getSessionRemainingTimeMs();
}
