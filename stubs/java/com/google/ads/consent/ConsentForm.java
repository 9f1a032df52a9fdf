// Stand-in for the Google ads consent SDK (com.google.ads.consent): the consent form; it never loads.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    public void load() {
    }

    public void show() {
    }

    public static class Builder {
        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm();
        }
    }
}
