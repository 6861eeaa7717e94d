// Stand-in for Google's User Messaging Platform (not served by Maven Central): only the members the app
// calls. No consent form is ever shown: an update succeeds at once and consent is reported as not required.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(tagForUnderAgeOfConsent); }
    }
}
