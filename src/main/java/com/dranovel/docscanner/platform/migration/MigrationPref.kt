/*
 * Keeps the set of migration ids already used in the "migration_pref" preferences file.
 */
package com.dranovel.docscanner.platform.migration

import android.content.Context
import com.chibatching.kotpref.KotprefModel

class MigrationPref(context: Context) : KotprefModel(context) {

    override val kotprefName: String = "migration_pref"

    val usedMigrationIds by stringSetPref()
}
