/*
 * Converts between the domain OcrShape and a serializable backup form. fromOcrShape copies a shape
 * into this class before it is written, and toOcrShape rebuilds the domain object after it is
 * read. The box and the corner points may each be null, and a null stays null across the round
 * trip.
 */
package app.backup2

import android.graphics.RectF
import com.dranovel.docscanner.domain.ocr.OcrCornerPoints
import com.dranovel.docscanner.domain.ocr.OcrShape
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.RectFSerializer

@Serializable
data class BackupOcrShape(
    @SerialName("b")
    @Serializable(with = RectFSerializer::class)
    val box: RectF?,
    @SerialName("c")
    val cornerPoints: BackupOcrCornerPoints?
) {
    companion object {
        fun fromOcrShape(shape: OcrShape): BackupOcrShape {
            return BackupOcrShape(
                box = shape.box,
                cornerPoints = shape.cornerPoints?.let {
                    BackupOcrCornerPoints(
                        tl = it.tl,
                        tr = it.tr,
                        br = it.br,
                        bl = it.bl
                    )
                }
            )
        }
    }

    fun toOcrShape(): OcrShape {
        return OcrShape(
            box = box,
            cornerPoints = cornerPoints?.let {
                OcrCornerPoints(
                    tl = it.tl,
                    tr = it.tr,
                    br = it.br,
                    bl = it.bl
                )
            }
        )
    }
}
