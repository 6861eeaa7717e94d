// Stand-in for the AppLovin MAX mediation SDK (not served by Maven Central): only the members the app calls.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    enum InitializationStatus {
        INITIALIZED_FAILURE, INITIALIZED_SUCCESS, INITIALIZED_UNKNOWN, DOES_NOT_APPLY, INITIALIZING, NOT_INITIALIZED
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String errorMessage);
    }
}
