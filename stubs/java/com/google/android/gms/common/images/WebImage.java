// Stand-in for Google Play services' com.google.android.gms.common.images.WebImage (Cast is a device).
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
