// Stand-in for Google's User Messaging Platform (not served by Maven Central): only the members the app
// calls. No consent form is ever shown: an update succeeds at once and consent is reported as not required.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
