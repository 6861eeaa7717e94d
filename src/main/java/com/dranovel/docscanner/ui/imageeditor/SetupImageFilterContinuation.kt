/*
 * Applies a filter to one item on behalf of an item fragment. It sets the parent's
 * isApplyingFilter flag and renders the item through applyFilter. It then loads the result as a
 * bitmap, passing 2048 as the maximum size, stores it on the fragment, refreshes the image view
 * and clears the flag. The handle is closed by use once loaded; a null result leaves the
 * fragment's bitmap null.
 */
package com.dranovel.docscanner.ui.imageeditor

import android.graphics.Bitmap
import imagefilter.FilterMode
import timber.log.Timber
import app.workbench.WorkbenchImageHandle

class SetupImageFilterContinuation(private val fragment: ImageEditorItemFragment) {

    suspend operator fun invoke(filter: FilterMode) {
        Timber.d("apply image filter: $filter")
        fragment.parentViewModel.updateState { copy(isApplyingFilter = true) }
        val image: WorkbenchImageHandle? = fragment.parentViewModel.applyFilter(fragment.args.itemId, filter)
        val maxSize = 2048
        val bitmap: Bitmap? = image?.use { fragment.uriLoader.loadBitmap(it.uri, maxSize).invoke() }
        fragment.filteredBitmap = bitmap
        fragment.updateImageView()
        fragment.parentViewModel.updateState { copy(isApplyingFilter = false) }
    }
}
