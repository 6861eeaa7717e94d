package ui.matrix

import android.graphics.Matrix
import conversion.MatrixValues
import geometry.MatrixInverter
import graphics.MatrixArrays

/**
 * @param transform function that sets values from a [T] object to the provided [Matrix]
 */
class TransformCache<T>(private val transform: (T, Matrix) -> Unit) {

    private var matrix: Matrix? = null
    private var cachedMatrix: Matrix? = null
    private var matrixValues: FloatArray? = null
    private var inverseValues: FloatArray? = null

    private var matrixDirty = true
    private var inverseDirty = true
    private var invertible = true

    /** @param source the object from which to compute the inverse matrix */
    fun getInverse(source: T): FloatArray? {
        val inverse = inverseValues.let {
            it ?: MatrixArrays.create().also { inverseValues = it }
        }
        if (inverseDirty) {
            // Inverts the current matrix values, so one invalidate() refreshes both. A failed
            // inversion is cached too, and null is returned until the next invalidate().
            invertible = MatrixInverter.invert(getMatrixValues(source), inverse)
            inverseDirty = false
        }
        return if (invertible) {
            inverse
        } else {
            null
        }
    }

    /**
     * @param source the object from which to compute the matrix values
     * @return the cached values of the matrix computed from [source]
     */
    fun getMatrixValues(source: T): FloatArray {
        val matrixValues = matrixValues.let {
            it ?: MatrixArrays.create().also { matrixValues = it }
        }
        // Values stay as they are until invalidate(), even if source changes.
        if (!matrixDirty) {
            return matrixValues
        }
        val matrix = matrix.let {
            it ?: Matrix().also { matrix = it }
        }

        transform(source, matrix)

        // transform writes into the spare Matrix. Values are copied only when it differs from the
        // last one stored. The two objects then swap, so the next call compares against this one.
        // On the first call the spare becomes null and is recreated.
        if (cachedMatrix == null || matrix != cachedMatrix) {
            MatrixValues.getValues(matrixValues, matrix)
            this.matrix = cachedMatrix
            cachedMatrix = matrix
        }
        matrixDirty = false
        return matrixValues
    }

    /**
     * Invalidates all cached values, forcing recomputation upon next access.
     */
    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }
}
