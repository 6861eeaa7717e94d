// Stand-in for the camera device behind CameraView (com.otaliastudios:cameraview): there is no
// camera under Robolectric, so the engine never opens. A Robolectric shadow of the library's
// engine, registered in robolectric.properties (shadows=) with ShadowCameraEngine, which opens and
// closes it; a picture request (CameraView's takePicture /
// takePictureSnapshot) is answered with a real JPEG, a light page on a dark desk (1200x1600),
// handed to the engine's own callback, so every CameraListener the app added gets
// onCameraOpened / onPictureTaken(PictureResult) on the main thread, as with a device.
package com.otaliastudios.cameraview.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import java.io.ByteArrayOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CameraBaseEngine.class)
public class ShadowCameraBaseEngine extends ShadowCameraEngine {
    static final int WIDTH = 1200;
    static final int HEIGHT = 1600;

    @RealObject private CameraBaseEngine realEngine;

    @Implementation
    protected void takePicture(PictureResult.Stub stub) {
        dispatchPicture(stub, false);
    }

    @Implementation
    protected void takePictureSnapshot(PictureResult.Stub stub) {
        dispatchPicture(stub, true);
    }

    private void dispatchPicture(PictureResult.Stub stub, boolean snapshot) {
        stub.isSnapshot = snapshot;
        stub.rotation = 0;
        stub.size = new Size(WIDTH, HEIGHT);
        stub.facing = Facing.BACK;
        stub.format = PictureFormat.JPEG;
        stub.data = pageJpeg();
        realEngine.getCallback().dispatchOnPictureShutter(false);
        realEngine.getCallback().dispatchOnPictureTaken(stub);
    }

    /** A photo of a page: a slightly tilted light quadrilateral with text lines, on a dark desk. */
    static byte[] pageJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(60, 55, 50));
        Path page = new Path();
        page.moveTo(180f, 220f);
        page.lineTo(1040f, 170f);
        page.lineTo(1080f, 1420f);
        page.lineTo(140f, 1460f);
        page.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(245, 245, 240));
        canvas.drawPath(page, paint);
        paint.setColor(Color.rgb(40, 40, 40));
        for (int line = 0; line < 12; line++) {
            float y = 360f + line * 80f;
            canvas.drawRect(300f, y, 920f, y + 18f, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
