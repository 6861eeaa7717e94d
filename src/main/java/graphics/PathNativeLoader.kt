/*
 * Loads the androidx.graphics.path native library when the companion object initializes.
 */
package graphics

abstract class PathNativeLoader {
    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
