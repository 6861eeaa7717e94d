/*
 * Binds Kotlin calls to functions in the native library docscan, which the init block loads the
 * first time the object is touched. Every member is an external function marked @JvmStatic, so
 * native code sees plain static methods. Filters write from a source bitmap into a caller-supplied
 * destination and report success as a Boolean. Preview scans take either one frame byte array or
 * separate Y, U and V plane buffers with their strides, and return four corner points. Crop calls
 * take the four corners as eight separate floats.
 */
package com.dranovel.docscan

import android.graphics.Bitmap
import android.graphics.PointF
import java.nio.ByteBuffer

object DocScanNative {
  @JvmStatic external fun documentFilter(src: Bitmap, dst: Bitmap): Boolean
  @JvmStatic external fun grayFilter(src: Bitmap, dst: Bitmap): Boolean
  @JvmStatic external fun bwFilter(src: Bitmap, dst: Bitmap): Boolean
  @JvmStatic external fun enhanceFilter(src: Bitmap, dst: Bitmap): Boolean
  @JvmStatic external fun scanDocument(bitmap: Bitmap): NativeCropPoints
  @JvmStatic
  external fun scanDocumentForPreview(
      frame: ByteArray,
      width: Int,
      height: Int,
      rotationDegrees: Int,
      scaleFactor: Float,
      ptCount: Int
  ): NativeCropPoints

  @JvmStatic
  external fun scanDocumentForPreview2(
      planeY: ByteBuffer,
      planeU: ByteBuffer,
      planeV: ByteBuffer,
      strideY: Int,
      strideUV: Int,
      pixelStrideUV: Int,
      width: Int,
      height: Int,
      rotationDegrees: Int,
      scaleFactor: Float,
      ptCount: Int
  ): NativeCropPoints

  @JvmStatic
  external fun previewToBitmap(
      frame: ByteArray,
      width: Int,
      height: Int,
      rotationDegrees: Int,
      scaleFactor: Float
  ): Bitmap

  @JvmStatic
  external fun previewToBitmap2(
      planeY: ByteBuffer,
      planeU: ByteBuffer,
      planeV: ByteBuffer,
      strideY: Int,
      strideUV: Int,
      pixelStrideUV: Int,
      width: Int,
      height: Int,
      rotationDegrees: Int,
      scaleFactor: Float
  ): Bitmap

  @JvmStatic external fun releasePreviewObjects()
  @JvmStatic
  external fun applyAdjustment(
      src: Bitmap,
      dst: Bitmap,
      angleDegrees: Float,
      perspectiveX: Float,
      perspectiveY: Float
  ): Boolean

  @JvmStatic
  external fun computeCroppedImageSize(
      srcWidth: Int,
      srcHeight: Int,
      p1x: Float,
      p1y: Float,
      p2x: Float,
      p2y: Float,
      p3x: Float,
      p3y: Float,
      p4x: Float,
      p4y: Float
  ): PointF

  @JvmStatic
  external fun cropDocument(
      bitmap: Bitmap,
      p1x: Float,
      p1y: Float,
      p2x: Float,
      p2y: Float,
      p3x: Float,
      p3y: Float,
      p4x: Float,
      p4y: Float
  ): Bitmap

  init {
    // If the library cannot be found, loadLibrary throws, the object fails to initialize and none
    // of these functions can be called.
    System.loadLibrary("docscan")
  }
}
