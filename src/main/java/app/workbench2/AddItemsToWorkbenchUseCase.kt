/*
 * Adds images from a list of URIs to a workbench one at a time, using one scanner handle for the
 * whole batch. After each URI it reports progress as a fraction of the list. The handle is opened
 * with the scanning engine chosen in the app settings. The loop stops at the first add error and
 * returns that error.
 */
package app.workbench2

import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.workbench.Workbench
import scanner.ScannerManager

class AddItemsToWorkbenchUseCase(
    private val scannerManager: ScannerManager,
    private val addItemToWorkbenchUseCase: AddItemToWorkbenchUseCase
) {
    suspend fun addItems(
        workbench: Workbench,
        uris: List<Uri>,
        onProgress: (Float) -> Unit
    ): Outcome<Workbench, ResourceId> {
        // Because of use, the handle is closed on both the success path and the early error
        // return.
        return scannerManager
            .createHandle(scannerManager.appSettings.scanningEngineSetting.get())
            .use { scannerHandle ->
                for ((index, uri) in uris.withIndex()) {
                    // Once the workbench is full, the remaining URIs are skipped but still
                    // counted, so progress reaches 1.0. For example, with 4 URIs, index 1 reports
                    // 0.5.
                    if (!workbench.canAddItem()) {
                        // Can't add more images.
                        onProgress((index + 1) / uris.size.toFloat())
                        continue
                    }

                    // An empty URI list skips the loop and returns ResultOk without calling
                    // onProgress.
                    when (val addRet =
                        addItemToWorkbenchUseCase.addItemFromUri(workbench, scannerHandle, uri)) {
                        is ResultOk -> {
                            onProgress((index + 1) / uris.size.toFloat())
                        }

                        is ResultErr -> {
                            // Return the error.
                            return@use ResultErr(addRet.error)
                        }
                    }
                }

                // Returns the same workbench instance that was passed in.
                ResultOk(workbench)
            }
    }
}
