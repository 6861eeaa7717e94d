/*
 * Holds the four corner points of an OCR shape, with each PointF written through PointFSerializer
 * so the points can be stored in a backup.
 */
package app.backup2

import android.graphics.PointF
import kotlinx.serialization.Serializable
import serializers.PointFSerializer

@Serializable
data class BackupOcrCornerPoints(
    @Serializable(with = PointFSerializer::class)
    val tl: PointF,
    @Serializable(with = PointFSerializer::class)
    val tr: PointF,
    @Serializable(with = PointFSerializer::class)
    val br: PointF,
    @Serializable(with = PointFSerializer::class)
    val bl: PointF
)
