package app.migration

import Ub.CoroutineScope

internal class LazyMigrationsRunner(private val manager: MigrationManager) {
    suspend fun CoroutineScope.run() {
        // The datastore's pageCount is passed as the old version code.
        val pageCount = manager.datastore.pageCount
        manager.runMigrations(pageCount, manager.migrations)
    }
}
