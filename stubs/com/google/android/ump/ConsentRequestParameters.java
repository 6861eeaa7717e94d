// Stand-in for Google's User Messaging Platform (not served by Maven Central): only the members the app
// calls. No consent form is ever shown: an update succeeds at once and consent is reported as not required.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
