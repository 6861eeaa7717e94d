/*
 * Checks that AdMobInitListener sets its flag and resumes the suspended coroutine once AdMob
 * initialization completes, and that a second completion callback does not break the test.
 */
package app.main.navigation

import android.app.Activity
import android.provider.Settings
import app.ads.admob.AdMobInitListener
import com.google.android.gms.ads.MobileAds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellListenersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun adInitResumesOnceEvenWhenCompletedTwice() = runBlocking {
        // This mutable boolean box starts false. The listener sets it when initialization
        // completes.
        val initFlag = Ref.BooleanRef()
        // The test stays suspended here until the listener resumes the continuation. Resuming a
        // continuation twice would throw IllegalStateException.
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = AdMobInitListener(initFlag, cont)
            MobileAds.initialize(app, listener)
            // A second completion must not resume the continuation again.
            listener.onInitializationComplete { emptyMap() }
        }
        // The flag is set once the coroutine has been resumed.
        assertTrue(initFlag.element)
    }
}
