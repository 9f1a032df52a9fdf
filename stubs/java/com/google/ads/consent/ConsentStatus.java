// Stand-in for the Google ads consent SDK (com.google.ads.consent): the consent status.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
