// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.media.RemoteMediaClient, with the
// stand-in receiver in-process: a loaded item "plays" on the device clock from its start position.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private MediaStatus mediaStatus;
    private long startPosition;
    private long startedAt;

    /**
     * Polling starts only here: a tick with nothing loaded ends it for good, and reaching the
     * duration marks the item finished and ends it too, so an item ends only while a listener
     * polls; the real client keeps listeners until removeProgressListener.
     */
    public boolean addProgressListener(final ProgressListener listener, final long periodMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaInfo == null) return;
                long duration = getStreamDuration();
                if (duration > 0 && getApproximateStreamPosition() >= duration) {
                    setStatus(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
                    return;
                }
                listener.onProgressUpdated(getApproximateStreamPosition(), duration);
                handler.postDelayed(this, periodMs);
            }
        }, periodMs);
        return true;
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Returns nothing here; the real load returns a PendingResult.
     */
    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        startPosition = request.getCurrentTime();
        startedAt = SystemClock.uptimeMillis();
        setStatus(Boolean.FALSE.equals(request.getAutoplay()) ? MediaStatus.PLAYER_STATE_PAUSED
                : MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
    }

    public void stop() {
        if (mediaInfo == null) return;
        startPosition = getApproximateStreamPosition();
        setStatus(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_NONE);
        mediaInfo = null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public boolean isPlaying() {
        return mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public long getStreamDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
    }

    public long getApproximateStreamPosition() {
        return startPosition + (isPlaying() ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    private void setStatus(int playerState, int idleReason) {
        mediaStatus = new MediaStatus(playerState, idleReason);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onStatusUpdated();
                }
            }
        });
    }
}
