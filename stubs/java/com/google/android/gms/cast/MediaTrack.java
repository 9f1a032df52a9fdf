// Stand-in for the Cast SDK's com.google.android.gms.cast.MediaTrack: a track sent to the receiver.
package com.google.android.gms.cast;

public class MediaTrack {
}
