package mainscreen

import android.net.Uri
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainActivity

/**
 * Imports the images sent to the app: with storage access, a new workbench gets one page per image
 * and the tab host opens it.
 */
class ScanImagesAction(private val activity: MainActivity, private val uris: List<Uri>) : () -> Unit {
    override fun invoke() {
        // Back to the tab host first (kept). The scan is handed on asynchronously, after the tab
        // host's view is back and has discarded the workbenches left open, so the new one stays.
        activity.navController.popBackStack(R.id.tabHostFragment, false)
        activity.window.decorView.handler?.post(::scan) ?: android.os.Handler(activity.mainLooper).post(::scan)
    }

    private fun scan() {
        activity.runWithStoragePermission { activity.workViewModel.scanImages(uris) }
    }
}
