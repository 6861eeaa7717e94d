// Stand-in for the AI scan engine's native bridge (a JNI library with its model, shipped as a
// dynamic feature, not part of this source tree). Called by scanner.AiScanningEngine: f loads the
// model, r and k release it, v / t scan a camera frame (NV21 / Y,U,V planes; the camera passes the
// frame's rotation to the view, as it does to DocScanNative), g scans a bitmap.
// The page corners are found from the pixels by DocScanPixels (0..1 coordinates, result code 0);
// before f or after a release the scans answer -10, as the engine does when it is not ready.
package github.chrisbanes.photoview

import android.content.res.AssetManager
import android.graphics.Bitmap
import com.dranovel.docscan.DocScanPixels
import com.dranovel.docscan.NativeScanResult
import java.nio.ByteBuffer

object ImageUtils {
    @Volatile private var loaded = false

    @JvmStatic fun f(assets: AssetManager) {
        loaded = true
    }

    @JvmStatic fun r() {
        loaded = false
    }

    @JvmStatic fun k() {
        loaded = false
    }

    @JvmStatic
    fun v(nv21: ByteArray, width: Int, height: Int, rotationDegrees: Int, scaleFactor: Float, ptCount: Int): NativeScanResult =
        if (!loaded) NativeScanResult(-10, null)
        else NativeScanResult(0, DocScanPixels.scanLuma(ByteBuffer.wrap(nv21), width, width, height, rotationDegrees))

    @JvmStatic
    fun t(
        planeY: ByteBuffer, planeU: ByteBuffer, planeV: ByteBuffer, strideY: Int, strideUV: Int, pixelStrideUV: Int,
        width: Int, height: Int, rotationDegrees: Int, scaleFactor: Float, ptCount: Int,
    ): NativeScanResult =
        if (!loaded) NativeScanResult(-10, null)
        else NativeScanResult(0, DocScanPixels.scanLuma(planeY, strideY, width, height, rotationDegrees))

    @JvmStatic
    fun g(bitmap: Bitmap): NativeScanResult =
        if (!loaded) NativeScanResult(-10, null) else NativeScanResult(0, DocScanPixels.scanBitmap(bitmap))
}
