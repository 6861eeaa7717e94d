/*
 * Holds the crop editor's mutable state, which the view, renderer and touch handler all share. The
 * four corners start as the unit square (0,0) to (1,1) and are always updated in place. As a
 * result, the corners array and any shape holding these PointF objects see every change.
 */
package com.dranovel.docscanner.ui.imagecrop.editview

import android.graphics.Bitmap
import android.graphics.PointF
import app.image.Rotation
import app.imagecrop.CropShape
import com.dranovel.docscanner.domain.scanner.CropPoints

/**
 * Holds the state of the crop editor.
 */
class CropEditState {
    var bitmap: Bitmap? = null

    val topLeft = PointF(0f, 0f)
    val topRight = PointF(1f, 0f)
    val bottomLeft = PointF(0f, 1f)
    val bottomRight = PointF(1f, 1f)
    /**
     * These are the same four PointF objects, in the order topLeft, topRight, bottomLeft,
     * bottomRight. In-place updates therefore keep this array current.
     */
    val corners = arrayOf(topLeft, topRight, bottomLeft, bottomRight)

    var rotation: Rotation = Rotation.R0
    var cropEnabled: Boolean = false
    var listener: ImageCropEditView.OnCropChangedListener? = null

    // Transient drag target
    var dragTarget: CropShape? = null

    fun setCropPoints(cropPoints: CropPoints) {
        topLeft.set(cropPoints.topLeft)
        topRight.set(cropPoints.topRight)
        bottomLeft.set(cropPoints.bottomLeft)
        bottomRight.set(cropPoints.bottomRight)
    }

    /**
     * Copies each corner into a new PointF, so the result does not change when the live corners
     * move later.
     */
    fun toCropPoints(): CropPoints = CropPoints(
        PointF(topLeft.x, topLeft.y),
        PointF(topRight.x, topRight.y),
        PointF(bottomLeft.x, bottomLeft.y),
        PointF(bottomRight.x, bottomRight.y)
    )
}
