package mainscreen

import android.net.Uri
import com.dranovel.docscanner.ui.main.MainActivity

/**
 * Imports the images sent to the app: with storage access, a new workbench gets one page per image
 * and the tab host opens it.
 */
class ScanImagesAction(private val activity: MainActivity, private val uris: List<Uri>) : () -> Unit {
    override fun invoke() {
        activity.runWithStoragePermission { activity.workViewModel.scanImages(uris) }
    }
}
