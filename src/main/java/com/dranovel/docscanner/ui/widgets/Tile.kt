package com.dranovel.docscanner.ui.widgets

import android.animation.Animator
import android.graphics.Bitmap

/**
 * A captured page flying from the preview into the picture collection: the bitmap is drawn
 * through an 8-value mesh (top-left, top-right, then the two bottom corners, as x/y pairs) that
 * moves from startMesh to endMesh, then on to tempMesh.
 */
class Tile {
    val startMesh = FloatArray(8)
    val endMesh = FloatArray(8)
    val tempMesh = FloatArray(8)

    /** The mesh drawn now. */
    val mesh = FloatArray(8)

    var bitmap: Bitmap? = null

    var animation: Animator? = null

    /** Sets the mesh between [from] (fraction 0) and [to] (fraction 1). */
    fun updateMesh(fraction: Float, from: FloatArray, to: FloatArray) {
        for (i in 0 until 8) {
            mesh[i] = from[i] + (to[i] - from[i]) * fraction
        }
    }
}
