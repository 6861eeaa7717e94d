// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here): only the members the app calls.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = instance ?: FirebaseApp().also { instance = it }
    }
}
