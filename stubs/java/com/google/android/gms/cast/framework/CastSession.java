// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastSession: a session on the stand-in receiver.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String sessionId) {
        super(sessionId);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? remoteMediaClient : null;
    }

    @Override
    public long getSessionRemainingTimeMs() {
        long duration = remoteMediaClient.getStreamDuration();
        return duration > 0 ? Math.max(0, duration - remoteMediaClient.getApproximateStreamPosition()) : 0;
    }
}
