package maintenance

import kotlinx.coroutines.Dispatchers

/**
 * Maintenance MainActivity runs 3 s after start, on this dispatcher. The code names the job but
 * does not show its work.
 */
class StartupMaintenance {
    val dispatcher = Dispatchers.IO

    suspend fun run() {}
}
