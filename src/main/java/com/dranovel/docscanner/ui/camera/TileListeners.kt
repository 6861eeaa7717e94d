package com.dranovel.docscanner.ui.camera

import android.animation.ValueAnimator
import com.dranovel.docscanner.ui.widgets.CameraScanAnimationView
import com.dranovel.docscanner.ui.widgets.Tile

/**
 * First phase of the capture animation: the tile moves from the page's place in the preview to the
 * centre.
 */
class StartTileListener(private val tile: Tile, private val overlay: CameraScanAnimationView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        tile.updateMesh(animation.animatedValue as Float, tile.startMesh, tile.endMesh)
        overlay.invalidate()
    }
}

/**
 * Second phase: the tile moves from the centre into the picture collection, and leaves the overlay
 * when it arrives.
 */
class EndTileListener(private val tile: Tile, private val overlay: CameraScanAnimationView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        tile.updateMesh(animation.animatedValue as Float, tile.endMesh, tile.tempMesh)
        if (animation.animatedFraction >= 1f) {
            overlay.tiles.remove(tile)
        }
        overlay.invalidate()
    }
}
