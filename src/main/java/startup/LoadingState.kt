package startup

import com.dranovel.docscanner.DocScannerApp
import kotlinx.coroutines.delay

/**
 * What a later launch waits for before it leaves the launcher: the start work of DocScannerApp
 * (remote values activated).
 */
class LoadingState {
    suspend fun preload() {
        while (!DocScannerApp.unusedFlag) {
            delay(100)
        }
    }
}
