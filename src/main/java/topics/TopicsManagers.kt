/*
 * Picks a Topics backend from the SDK level and the number returned by W1.b_2.a.a(), and wraps it
 * so topic requests return a ListenableFuture. create returns null when neither branch applies.
 * Otherwise getTopicsAsync runs impl.h in an async coroutine on the main dispatcher and passes the
 * resulting Deferred to F6.b_2.a.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagers {
    class TopicsManagerImpl(@JvmField val impl: b2.s_2) : TopicsManagers() {
        fun getTopicsAsync(request: b2.a_2): ListenableFuture<b2.b_2> =
            F6.b_2.a(
                CoroutineScope(Dispatchers.Main).async {
                    impl.h(request)
                }
            )
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsManagerImpl? {
            val sdkInt = Build.VERSION.SDK_INT
            // Below R the number counts as 0, so neither branch below matches and create returns
            // null.
            val adServicesVersion = if (sdkInt >= Build.VERSION_CODES.R) W1.b_2.a.a() else 0
            val manager: b2.s_2? =
                if (adServicesVersion >= 5) {
                    val topicsManager: TopicsManager =
                        context.getSystemService(TopicsManager::class.java)
                    b2.k_2(topicsManager)
                } else if ((if (sdkInt >= Build.VERSION_CODES.R) W1.b_2.a.a() else 0) == 4) {
                    val topicsManager: TopicsManager =
                        context.getSystemService(TopicsManager::class.java)
                    b2.f_2(topicsManager)
                } else {
                    null
                }

            return if (manager != null) TopicsManagerImpl(manager) else null
        }
    }
}
