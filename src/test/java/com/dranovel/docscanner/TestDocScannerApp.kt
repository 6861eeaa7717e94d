package com.dranovel.docscanner

import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

/**
 * The app as Robolectric runs it in tests (robolectric.properties names it): the whole
 * DocScannerApp start, and Koin stopped after each test, since Robolectric creates the
 * application anew for every test in one process.
 */
class TestDocScannerApp : DocScannerApp(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
    }
}
