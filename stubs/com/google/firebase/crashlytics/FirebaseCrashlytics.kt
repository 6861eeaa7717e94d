// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served here):
// accepts log lines and exceptions and reports nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {}

    fun recordException(throwable: Throwable) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
