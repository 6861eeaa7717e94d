package com.dranovel.docscanner

import android.graphics.Bitmap
import java.lang.reflect.Method
import java.nio.ByteBuffer
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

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

    override fun afterTest(method: Method) {
        stopKoin()
    }
}
