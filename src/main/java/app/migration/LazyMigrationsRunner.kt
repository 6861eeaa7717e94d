package app.migration

import kotlinx.coroutines.CoroutineScope

internal class LazyMigrationsRunner(private val manager: MigrationManager) {
    suspend fun CoroutineScope.run() {
        // The first install's version code is passed as the old version code.
        val versionCode = manager.datastore.firstInstallVersionCode
        manager.runMigrations(versionCode, manager.migrations)
    }
}
