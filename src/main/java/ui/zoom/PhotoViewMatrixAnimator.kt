/*
 * Animates a PhotoView's matrices. On each frame it combines two stored pairs of matrices with
 * MatrixUtils.lerp at the animated value, writes the results into photoView.c, photoView.d and the
 * attacher's copies, and sets attacher.i's image matrix from attacher.d().
 */
package ui.zoom

import android.animation.ValueAnimator
import app.math.MatrixUtils
import com.github.chrisbanes.photoview.PhotoView

class PhotoViewMatrixAnimator(val photoView: PhotoView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val t = animation.animatedValue as Float

        // photoView.c is refreshed through the attacher first, so g holds its current values
        // before the first lerp reads it.
        photoView.attacher.c(photoView.c, photoView.attacher.v.toInt())
        photoView.c.getValues(photoView.g)

        MatrixUtils.lerp(photoView.f, photoView.g, t, photoView.h)
        MatrixUtils.lerp(photoView.i, photoView.j, t, photoView.k)

        photoView.c.setValues(photoView.h)
        photoView.d.setValues(photoView.k)

        // The attacher keeps its own copies in l and n, which are updated before attacher.d()
        // computes the matrix it applies.
        val attacher = photoView.attacher
        attacher.l.set(photoView.c)
        attacher.n.set(photoView.d)

        val matrix = attacher.d()
        attacher.i.imageMatrix = matrix
    }
}
