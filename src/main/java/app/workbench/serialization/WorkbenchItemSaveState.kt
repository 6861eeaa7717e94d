/*
 * Serializable snapshot of one workbench item: its source image, automatic and current crop,
 * rotation, post-processing settings and signatures, linked to its workbench by id.
 */
package app.workbench.serialization

import android.net.Uri
import app.image.Rotation
import app.serialization.UriSerializer
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * originalImageUri uses UriSerializer because Uri has no built-in serializer; SerialName fixes the
 * encoded type name regardless of package.
 */
@Serializable
@SerialName("com.dranovel.docscanner.platform.workbench.serialization.WorkbenchItemSaveState")
data class WorkbenchItemSaveState(
    val workbenchId: String,
    val id: Long,
    @Serializable(with = UriSerializer::class)
    val originalImageUri: Uri,
    val autoCropPoints: CropPoints,
    val cropPoints: CropPoints,
    val rotation: Rotation,
    val postProcessingAttr: PostProcessingAttr,
    val signatureObjects: List<SignatureObject>)
