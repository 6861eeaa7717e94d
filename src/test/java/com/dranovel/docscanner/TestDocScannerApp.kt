package com.dranovel.docscanner

import android.graphics.Bitmap
import android.os.Looper
import java.lang.reflect.Method
import java.nio.ByteBuffer
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The app as Robolectric runs it in tests (robolectric.properties names it): the whole
 * DocScannerApp start, and Koin stopped after each test, since Robolectric creates the
 * application anew for every test in one process.
 */
class TestDocScannerApp : DocScannerApp(), TestLifecycleApplication {
    /**
     * Under native graphics, the first NIO pixel copy runs the graphics runtime's one-time JNI set-up
     * (its class lookups). Left to the app, that first copy comes on the scan engine's filter threads
     * (ImageFilterManager, the pixel stand-in's copyPixelsFromBuffer), where the set-up was seen to
     * overflow the thread's stack: the process aborts ("Class not found: java/nio/FloatBuffer") or
     * hangs with the other filter threads waiting on it. It runs here first, on the test's thread.
     */
    override fun beforeTest(method: Method) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4))
    }

    override fun prepareTest(test: Any) {}

    /**
     * Work still queued on background loopers (CameraView's engine, Epoxy's model builds, preference
     * writes) runs here, while this test's application stands. Left over, it can run in the next
     * test's set-up, before that test's activity thread exists: a CI run failed a camera test on a null
     * activity thread, most likely so (not reproduced here).
     */
    override fun afterTest(method: Method) {
        ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }
        stopKoin()
    }
}
