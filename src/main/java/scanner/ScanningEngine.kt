package scanner

import android.graphics.Bitmap
import android.media.Image

/**
 * Engines are shared between handles. ScannerManager calls initialize before an engine's first
 * handle, and ScannerHandle calls release after its last handle closes. A later handle then calls
 * initialize again, so engines must allow that.
 */
interface ScanningEngine {
    /**
     * The type of the engine
     */
    val type: ScanEngineType

    /**
     * Called when the engine is initialized
     */
    fun initialize()

    /**
     * Called when the engine is released
     */
    fun release()

    /**
     * Scan document in raw image data.
     * @param bytes image data in bytes
     * @param width image width
     * @param height image height
     * @param stride image stride
     * @param threshold threshold value
     * @param mode scanning mode integer
     * @return result code [ScanResult]
     */
    suspend fun scanDocumentForPreview(
        bytes: ByteArray,
        width: Int,
        height: Int,
        stride: Int,
        threshold: Float,
        mode: Int
    ): ScanResult

    /**
     * Scan document in raw image data.
     * @param image image data
     * @param rotation image rotation
     * @param threshold threshold value
     * @param mode scanning mode integer
     * @return result code [ScanResult]
     */
    suspend fun scanDocumentForPreview2(
        image: Image,
        rotation: Int,
        threshold: Float,
        mode: Int
    ): ScanResult

    /**
     * Scan document in bitmap.
     * @param bitmap bitmap to scan document in
     */
    suspend fun scanDocument(bitmap: Bitmap): ScanResult
}
