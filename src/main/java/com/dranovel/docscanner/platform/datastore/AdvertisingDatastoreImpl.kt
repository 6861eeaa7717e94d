package com.dranovel.docscanner.platform.datastore

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import settings.AdvertisingStore

class AdvertisingDatastoreImpl(context: Context) : KotprefModel(context),
    AdvertisingStore {
    /**
     * Held in preferences through KotprefModel, so the value outlasts the process.
     */
    var lastFsiShowTime: Long by longPref()
}
