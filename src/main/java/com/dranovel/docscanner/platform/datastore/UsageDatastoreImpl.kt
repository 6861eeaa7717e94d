/*
 * Counts app launches and created documents in a preference file named usage_datastore. The
 * counters start at 0 and change only through the increment methods, each of which adds one to the
 * stored value.
 */
package com.dranovel.docscanner.platform.datastore

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import app.settings2.CounterStore

class UsageDatastoreImpl(context: Context) : KotprefModel(context), CounterStore {
    override val kotprefName: String = "usage_datastore"

    override var appLaunchCount: Int by intPref(default = 0)
        private set

    override var documentCreationCount: Int by intPref(default = 0)
        private set

    override fun incrementAppLaunchCount() {
        appLaunchCount += 1
    }

    override fun incrementDocumentCreationCount() {
        documentCreationCount += 1
    }
}
