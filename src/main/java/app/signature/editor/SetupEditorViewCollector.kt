/*
 * Loads the workbench item's image and shows it in the editor. It first resolves an image handle
 * through the workspace use case, then loads the bitmap from the handle's URI through storage. If
 * either step yields nothing, it shows the matching domain error and exits. Otherwise it sets
 * rotation, bitmap and an optional display matrix on the view, hides the colour button, and
 * records the image size in the editor state.
 */
package app.signature.editor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import app.image.Rotation
import app.image.UriLoader
import app.ui.errors.showDomainErrorFromFragment
import app.util4.ImageLoadError
import app.util4.ImageProcessingError
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import app.workbench2.WorkbenchItemImageUseCase
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment

internal class SetupEditorViewCollector(
    private val fragment: SignatureEditorFragment,
    private val signatureObject: WorkbenchItem,
    private val bitmapLoader: Rotation,
    private val displayMatrix: Matrix?,
) {
    suspend fun invokeSuspend() {
        // No ids are excluded and the cache may be used, so a ready image is reused.
        val imageResult = (this.fragment.workspaceLazy.value as WorkbenchItemImageUseCase).invoke(
            this.signatureObject,
            excludedIds = emptySet(),
            useCache = true
        )
        // A null handle ends setup before the URI load, so the binding is never touched.
        val imageHandle = imageResult.invoke() as WorkbenchImageHandle? ?: run {
            showDomainErrorFromFragment(this.fragment, ImageProcessingError)
            this.fragment.confirmExit()
            return
        }
        // The load gets no second argument; a null bitmap ends setup the same way, with
        // ImageLoadError.
        val image = (this.fragment.storageLazy.value as UriLoader).load(imageHandle.uri, null).invoke() as Bitmap? ?: run {
            showDomainErrorFromFragment(this.fragment, ImageLoadError)
            this.fragment.confirmExit()
            return
        }

        // The binding is read only after both suspending loads succeed.
        val binding = this.fragment.requireBinding()
        binding.brushIcon.setImageRotation(this.bitmapLoader.degrees, false)
        binding.brushIcon.setImageBitmap(image)
        if (this.displayMatrix != null) {
            binding.brushIcon.setDisplayMatrix(this.displayMatrix)
        }

        binding.colorButton2.visibility = View.GONE
        // The loaded bitmap's pixel width and height go into the state last, once the view already
        // shows that image.
        this.fragment.viewModel.setState(BaseSizeReducer(image.width, image.height))
    }
}
