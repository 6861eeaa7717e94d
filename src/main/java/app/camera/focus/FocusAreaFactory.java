package app.camera.focus;

import app.camera.geometry.ViewSize;
import app.camera.orientation.CameraOrientation;
import app.camera.orientation.ReferenceFrame;
import app.camera.orientation.ReferenceMode;
import app.camera.transform.FocusTransform;
import app.nordetro.Logger;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import androidx.annotation.NonNull;

public final class FocusAreaFactory implements FocusTransform {

    public static final Logger LOG = Logger.forTag(FocusAreaFactory.class.getSimpleName());

    public final int rotation;

    public final ViewSize viewSize;

    public FocusAreaFactory(
            @NonNull CameraOrientation cameraOrientation, @NonNull ViewSize viewSize) {
        // Negated so that the rotation maps view coordinates to sensor coordinates.
        this.rotation =
                -cameraOrientation.rotationBetween(
                        ReferenceFrame.SENSOR, ReferenceFrame.VIEW, ReferenceMode.ABSOLUTE);
        this.viewSize = viewSize;
    }

    // Wraps the given rect in a camera focus area object with the given weight.
    @Override
    @NonNull
    public Object toFocusArea(@NonNull RectF rectF, int weight) {
        Rect rect = new Rect();
        // Each edge is rounded to the nearest integer.
        rectF.round(rect);
        return new Camera.Area(rect, weight);
    }

    // Transform the point position relative to the top left of the view window to a
    // point in the camera sensor coordinate system, scaled to the range (-1000, 1000).
    @Override
    @NonNull
    public PointF toSensorPoint(@NonNull PointF point) {
        PointF scaled = new PointF();
        // Maps 0..width to -1000..1000. With width 1000, x 250 gives -500, and the centre gives 0.
        // A zero width or height yields infinite or NaN values, not an exception.
        scaled.x = point.x / viewSize.width * 2000f + -1000f;
        scaled.y = point.y / viewSize.height * 2000f + -1000f;

        // Rotate the point according to the current rotation of the device to convert
        // the view coordinate system to the camera sensor coordinate system.
        PointF rotated = new PointF();
        double radians = rotation * Math.PI / 180;
        rotated.x = (float) (scaled.x * Math.cos(radians) - scaled.y * Math.sin(radians));
        // Standard 2D rotation: with rotation 90, scaled (500, 0) becomes about (0, 500).
        rotated.y = (float) (scaled.x * Math.sin(radians) + scaled.y * Math.cos(radians));

        Object[] array = {"scaled:", scaled, "rotated:", rotated};
        LOG.log(1, array);

        return rotated;
    }
}
