package tabhost

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Picks images from the device's gallery for the fragment (registered when built, so it must be
 * built with the fragment); at most maxCount images are handed on, none when the user cancels.
 */
class ImagePickerLauncher(fragment: Fragment, private val onPicked: (List<Uri>) -> Unit) {
    private var maxCount = Int.MAX_VALUE

    private val launcher =
        fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) onPicked(uris.take(maxCount))
        }

    fun launch(maxCount: Int) {
        this.maxCount = maxCount
        launcher.launch("image/*")
    }
}
