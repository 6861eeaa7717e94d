package com.dranovel.docscanner.ui.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The system photo picker for images, with the selection limit given at each launch; the picked
 * images go to onPicked (nothing is called when the user picks none). Create it while the fragment
 * is constructed, as with any activity result registration.
 */
class PhotoPickerLauncher(fragment: Fragment, private val onPicked: (List<Uri>) -> Unit) {
    private val launcher = fragment.registerForActivityResult(PickImages()) { uris ->
        if (uris.isNotEmpty()) onPicked(uris)
    }

    fun launch(maxItems: Int) {
        if (maxItems > 0) launcher.launch(maxItems)
    }

    private class PickImages : ActivityResultContract<Int, List<Uri>>() {
        override fun createIntent(context: Context, input: Int): Intent {
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            // The multiple picker needs a limit above 1.
            return if (input > 1) {
                // The system picker takes at most its own limit (the tab host asks for 200).
                val systemPicker = Build.VERSION.SDK_INT >= 33 ||
                    (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
                val limit = if (systemPicker) minOf(input, MediaStore.getPickImagesMaxLimit()) else input
                ActivityResultContracts.PickMultipleVisualMedia(limit).createIntent(context, request)
            } else {
                ActivityResultContracts.PickVisualMedia().createIntent(context, request)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
            ActivityResultContracts.PickMultipleVisualMedia().parseResult(resultCode, intent)
    }
}
