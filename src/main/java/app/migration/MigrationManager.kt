/*
 * Runs one-time data migrations, each at most once per id, and keeps the handled ids in
 * MigrationPref so later launches skip them. lazyMigration switches to the IO dispatcher and hands
 * control to LazyMigrationsRunner, which calls runMigrations with the datastore's first-install
 * version code and the migrations list.
 */
package app.migration

import android.content.Context
import app.migration2.AlraLiaMigration
import app.settings2.SettingsStore
import com.dranovel.docscanner.platform.migration.MigrationPref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent

class MigrationManager(
    context: Context,
    val datastore: SettingsStore,
) : KoinComponent {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val scope = CoroutineScope(dispatcher)

    /**
     * The list order is the run order; only AlraLiaMigration is listed for now.
     */
    internal val migrations: List<Migration> =
        listOf(
            AlraLiaMigration(),
        )

    private val pref = MigrationPref(context)
    private val logger: Logger by lazy { Logger("MigrationManager") }

    // A migration is recorded as done once handled, whether it ran, failed or was not needed.
    internal fun runMigrations(
        oldVersionCode: Int,
        migrations: List<Migration>,
    ) {
        for (migration in migrations) {
            // The id is looked up in the persisted set, so the check holds across launches and not
            // just within this loop.
            if (migration.id in pref.usedMigrationIds) {
                logger.info("already ran: ${migration.id}")
                continue
            }
            // Example: a migration whose shouldRun returns false for the given version code is
            // skipped but still recorded below, so it is never asked again.
            if (migration.shouldRun(oldVersionCode)) {
                try {
                    logger.info("run: ${migration.id}")
                    migration.run()
                    logger.info("done: ${migration.id}")
                } catch (e: Throwable) {
                    logger.error(e, "Failed to run migration: ${migration.id}")
                }
            } else {
                logger.info("no need to run: ${migration.id}")
            }
            // The id is added after the branch and outside the try, so a migration that throws is
            // not retried on a later launch.
            pref.usedMigrationIds.add(migration.id)
        }
    }

    /** Runs the migrations later launches still need, off the main thread. */
    suspend fun lazyMigration() = withContext(dispatcher) {
        // The withContext scope becomes the receiver of the runner's run extension, so the
        // migrations run on the IO dispatcher.
        with(LazyMigrationsRunner(this@MigrationManager)) { run() }
    }
}
