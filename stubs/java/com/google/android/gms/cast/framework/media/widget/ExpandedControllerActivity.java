// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity:
// a plain screen with the title of the media on the stand-in receiver and a seek bar at its position.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class ExpandedControllerActivity extends AppCompatActivity {
    private SeekBar seekBar;
    private TextView statusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusTextView = new TextView(this);
        seekBar = new SeekBar(this);
        root.addView(statusTextView);
        root.addView(seekBar);
        setContentView(root);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        // Title and position are read once here and nothing refreshes them later, unlike the Cast
        // SDK screen, which keeps its seek bar bound to playback.
        if (client != null && client.getMediaInfo() != null) {
            MediaMetadata metadata = client.getMediaInfo().getMetadata();
            statusTextView.setText(metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE));
            seekBar.setMax((int) client.getStreamDuration());
            seekBar.setProgress((int) client.getApproximateStreamPosition());
        }
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getStatusTextView() {
        return statusTextView;
    }
}
