package com.dranovel.docscanner.platform.datastore

import android.content.Context
import app.prefs.PreferenceModel
import settings.AdvertisingStore

class AdvertisingDatastoreImpl(context: Context) : PreferenceModel(context),
    AdvertisingStore {
    /**
     * Held in preferences through PreferenceModel, so the value outlasts the process.
     */
    var lastFsiShowTime: Long by longPref()
}
