/*
 * Holds the four corner points that native scans return; @Keep preserves the class.
 */
package com.dranovel.docscan

import android.graphics.PointF
import androidx.annotation.Keep

@Keep
data class NativeCropPoints(
    val tl: PointF,
    val tr: PointF,
    val bl: PointF,
    val br: PointF
)
