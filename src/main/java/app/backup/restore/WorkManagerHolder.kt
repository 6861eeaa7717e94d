/*
 * Holds the application context, a Default dispatcher for work calls, and a WorkManager instance.
 */
package app.backup.restore

import android.app.Application
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WorkManagerHolder(
    val context: Application,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Lazy creation means getInstance is called only on first access.
     */
    val workManager = lazy {
        WorkManager.getInstance(context)
    }
}
