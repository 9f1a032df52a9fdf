// Stand-in for the Google ads consent SDK (com.google.ads.consent): the consent state: no consent server is asked; an update fails at once, so the stored status stays.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("No consent server.");
    }

    public void setConsentStatus(ConsentStatus status) {
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }
}
