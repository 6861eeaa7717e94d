/*
 * Mavericks state for one workbench item, covering whether images may load, crop mode, the
 * original and final image loads, and the rotation, crop, post-processing and signature edits.
 */
package app.workbench4

import android.graphics.Bitmap
import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.image.Rotation
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.scanner.CropPoints

/**
 * The defaults describe an item with nothing loaded yet: both images are AsyncEmpty, there is no
 * cache key, rotation is R0, crop and post-processing use their defaults, and there are no
 * signatures.
 */
data class WorkbenchItemState(
    val canLoadImages: Boolean = false,
    val isCropMode: Boolean = false,
    val originalImageAsync: ValueSupplier<Bitmap, Unit> = AsyncEmpty,
    val finalImageCacheKey: Triple<CropPoints, PostProcessingAttr, List<SignatureObject>>? = null,
    val finalImageAsync: ValueSupplier<Bitmap, Unit> = AsyncEmpty,
    val rotation: Rotation = Rotation.R0,
    val cropPoints: CropPoints = CropPoints.default,
    val postProcessingAttr: PostProcessingAttr = PostProcessingAttr.DEFAULT,
    val signatureObjects: List<SignatureObject> = emptyList()
) : MavericksState
