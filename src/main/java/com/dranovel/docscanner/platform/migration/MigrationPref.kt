package com.dranovel.docscanner.platform.migration

import android.content.Context
import pref.PrefModel

/**
 * Keeps the set of migration ids in the migration_pref preferences file.
 */
class MigrationPref(context: Context) : PrefModel(context) {

    override val prefName: String = "migration_pref"

    private val usedMigrationIds by stringSetPref()
}
