// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase is not served here):
// only the members the app calls; with no server, the fetch interval has nothing to pace.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
