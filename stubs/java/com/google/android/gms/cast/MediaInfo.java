// Stand-in for the Cast SDK's com.google.android.gms.cast.MediaInfo: what the receiver is asked to play.
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private int streamType;
    private long streamDuration;
    private MediaMetadata metadata;
    private List<MediaTrack> mediaTracks;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public static class Builder {
        private final MediaInfo info;

        /**
         * No check here; the real builder throws IllegalArgumentException for a null or empty
         * content ID.
         */
        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setStreamDuration(long duration) {
            info.streamDuration = duration;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> tracks) {
            info.mediaTracks = tracks;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
