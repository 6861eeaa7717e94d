/*
 * Holds the four corners of a crop quadrilateral, top-left, top-right, bottom-left and
 * bottom-right, with equality, hashing and a text form built from all four.
 */
package com.dranovel.docscan;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

public final class OpenCVCropPoints {

    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomLeft;
    public final PointF bottomRight;

    /**
     * A null corner throws before any field is set; the PointF objects are stored as given, not
     * copied, so later changes to them show here.
     */
    public OpenCVCropPoints(PointF tl, PointF tr, PointF bl, PointF br) {
        Intrinsics.checkNotNullParameter(tl, "tl");
        Intrinsics.checkNotNullParameter(tr, "tr");
        Intrinsics.checkNotNullParameter(bl, "bl");
        Intrinsics.checkNotNullParameter(br, "br");
        this.topLeft = tl;
        this.topRight = tr;
        this.bottomLeft = bl;
        this.bottomRight = br;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenCVCropPoints)) return false;

        OpenCVCropPoints that = (OpenCVCropPoints) other;

        // Corners are compared in field order with PointF's own equals, and the first mismatch
        // returns false.
        if (!Intrinsics.areEqual(this.topLeft, that.topLeft)) return false;
        if (!Intrinsics.areEqual(this.topRight, that.topRight)) return false;
        if (!Intrinsics.areEqual(this.bottomLeft, that.bottomLeft)) return false;
        if (!Intrinsics.areEqual(this.bottomRight, that.bottomRight)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // No null checks are needed because the constructor rejects null corners; each step
        // multiplies by 31 and adds the next corner's hash.
        int result = topLeft.hashCode();
        result = 31 * result + topRight.hashCode();
        result = 31 * result + bottomLeft.hashCode();
        result = 31 * result + bottomRight.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Labels use the constructor's parameter names.
        return "OpenCVCropPoints(tl=" + topLeft + ", tr=" + topRight + ", bl=" + bottomLeft + ", br=" + bottomRight + ")";
    }
}
