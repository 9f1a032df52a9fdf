// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.SessionManager. startSession connects
// to the in-process stand-in receiver (the device a user would pick in the route chooser).
package com.google.android.gms.cast.framework;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SessionManager {
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    public void addSessionManagerListener(SessionManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener listener) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    // Connects at once and calls onSessionStarting then onSessionStarted before returning, unlike
    // the real SDK, which reports these events later.
    public void startSession(Intent intent) {
        if (currentSession != null) return;
        CastSession session = new CastSession("stand-in-session-" + (++sessionCount));
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionStarting(session);
        currentSession = session;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, session.getSessionId());
        }
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnding(session);
        if (stopCasting) session.getRemoteMediaClient().stop();
        session.connected = false;
        currentSession = null;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnded(session, 0);
    }
}
