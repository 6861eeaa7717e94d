// Stand-in for the native "docscan" library (libdocscan.so, loaded by DocScanNative through
// System.loadLibrary), which is not part of this source tree. A Robolectric shadow of
// DocScanNative, registered in robolectric.properties (shadows=): it skips the library load and
// answers each JNI function from the pixels through DocScanPixels. Corner points are in 0..1.
package com.dranovel.docscan;

import android.graphics.Bitmap;
import android.graphics.PointF;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DocScanNative.class)
public class ShadowDocScanNative {

    @Implementation
    protected static void __staticInitializer__() {
        // no System.loadLibrary("docscan"): the functions below stand in for it
    }

    @Implementation
    protected static boolean documentFilter(Bitmap src, Bitmap dst) {
        return DocScanPixels.documentFilter(src, dst);
    }

    @Implementation
    protected static boolean grayFilter(Bitmap src, Bitmap dst) {
        return DocScanPixels.grayFilter(src, dst);
    }

    @Implementation
    protected static boolean bwFilter(Bitmap src, Bitmap dst) {
        return DocScanPixels.bwFilter(src, dst);
    }

    @Implementation
    protected static boolean enhanceFilter(Bitmap src, Bitmap dst) {
        return DocScanPixels.enhanceFilter(src, dst);
    }

    @Implementation
    protected static NativeCropPoints scanDocument(Bitmap bitmap) {
        return DocScanPixels.scanBitmap(bitmap);
    }

    @Implementation
    protected static NativeCropPoints scanDocumentForPreview(byte[] frame, int width, int height,
            int rotationDegrees, float scaleFactor, int ptCount) {
        return DocScanPixels.scanLuma(ByteBuffer.wrap(frame), width, width, height, rotationDegrees);
    }

    @Implementation
    protected static NativeCropPoints scanDocumentForPreview2(ByteBuffer planeY, ByteBuffer planeU,
            ByteBuffer planeV, int strideY, int strideUV, int pixelStrideUV, int width, int height,
            int rotationDegrees, float scaleFactor, int ptCount) {
        return DocScanPixels.scanLuma(planeY, strideY, width, height, rotationDegrees);
    }

    @Implementation
    protected static Bitmap previewToBitmap(byte[] frame, int width, int height, int rotationDegrees,
            float scaleFactor) {
        // NV21: the Y plane, then V and U interleaved at half resolution
        ByteBuffer all = ByteBuffer.wrap(frame);
        ByteBuffer v = ((ByteBuffer) ByteBuffer.wrap(frame).position(width * height)).slice();
        ByteBuffer u = ((ByteBuffer) ByteBuffer.wrap(frame).position(width * height + 1)).slice();
        return DocScanPixels.frameToBitmap(all, u, v, width, width, 2, width, height, rotationDegrees);
    }

    @Implementation
    protected static Bitmap previewToBitmap2(ByteBuffer planeY, ByteBuffer planeU, ByteBuffer planeV,
            int strideY, int strideUV, int pixelStrideUV, int width, int height, int rotationDegrees,
            float scaleFactor) {
        return DocScanPixels.frameToBitmap(planeY, planeU, planeV, strideY, strideUV, pixelStrideUV, width,
                height, rotationDegrees);
    }

    @Implementation
    protected static void releasePreviewObjects() {
        // the stand-in keeps no preview objects
    }

    /** The callers pass a brightness offset, a contrast factor and a sharpness strength. */
    @Implementation
    protected static boolean applyAdjustment(Bitmap src, Bitmap dst, float angleDegrees, float perspectiveX,
            float perspectiveY) {
        return DocScanPixels.applyAdjustment(src, dst, angleDegrees, perspectiveX, perspectiveY);
    }

    @Implementation
    protected static PointF computeCroppedImageSize(int srcWidth, int srcHeight, float p1x, float p1y,
            float p2x, float p2y, float p3x, float p3y, float p4x, float p4y) {
        return DocScanPixels.croppedSize(srcWidth, srcHeight, new float[] {p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y});
    }

    @Implementation
    protected static Bitmap cropDocument(Bitmap bitmap, float p1x, float p1y, float p2x, float p2y, float p3x,
            float p3y, float p4x, float p4y) {
        return DocScanPixels.crop(bitmap, new float[] {p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y});
    }
}
