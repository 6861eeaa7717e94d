/*
 * Holds the four corners of a crop quad, where the default is the unit square, and can rotate them
 * about (0.5, 0.5). JSON-style serialization uses PointFSerializer for each corner. Parceling
 * writes each PointF with writeParcelable and reads them in tl, tr, bl, br order. rotate always
 * returns a new instance and leaves this one unchanged.
 */
package com.dranovel.docscanner.domain.scanner

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.PointFSerializer

@Serializable
data class CropPoints(
    @SerialName("tl")
    @Serializable(with = PointFSerializer::class)
    val tl: PointF,

    @SerialName("tr")
    @Serializable(with = PointFSerializer::class)
    val tr: PointF,

    @SerialName("bl")
    @Serializable(with = PointFSerializer::class)
    val bl: PointF,

    @SerialName("br")
    @Serializable(with = PointFSerializer::class)
    val br: PointF
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CropPoints> {
        /**
         * Built on first access and then reused, so default always returns the same instance with
         * corners (0,0), (1,0), (0,1), (1,1).
         */
        private val defaultPoints: Lazy<CropPoints> = lazy {
            CropPoints(PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f))
        }

        // Rotates point around center using the precomputed cosine and sine of the angle.
        private fun rotatePoint(point: PointF, center: PointF, cosAlpha: Float, sinAlpha: Float): PointF {
            // Example: rotating (1,0) about (0.5,0.5) with cos 0 and sin 1 gives dx 0.5 and dy
            // -0.5, which results in (1,1).
            val dx = point.x - center.x
            val dy = point.y - center.y
            return PointF(
                center.x + dx * cosAlpha - dy * sinAlpha,
                center.y + dx * sinAlpha + dy * cosAlpha
            )
        }

        val default: CropPoints
            get() = defaultPoints.value

        override fun createFromParcel(parcel: Parcel): CropPoints {
            // Each readParcelable reads the class name written by writeParcelable, then the point;
            // !! throws if a null was stored.
            return CropPoints(
                tl = parcel.readParcelable<PointF>(this::class.java.classLoader)!!,
                tr = parcel.readParcelable<PointF>(this::class.java.classLoader)!!,
                bl = parcel.readParcelable<PointF>(this::class.java.classLoader)!!,
                br = parcel.readParcelable<PointF>(this::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CropPoints?> {
            return arrayOfNulls(size)
        }
    }

    // Rotates all corners by the given degrees around the center of the normalized area.
    fun rotate(degrees: Int): CropPoints {
        if (degrees == 0) {
            // Zero degrees skips the trigonometry, but the copy shares the same PointF objects.
            return CropPoints(tl, tr, bl, br)
        }

        // Converts degrees to radians; at 90 the cosine is only near zero, so the results can
        // carry tiny float error.
        val alpha = degrees * (PI / 180).toFloat()
        val cosAlpha = cos(alpha)
        val sinAlpha = sin(alpha)
        val refPoint = PointF(0.5f, 0.5f)
        // Each corner keeps its label, so after a 90-degree turn the tl field may no longer hold
        // the top-left point.
        return CropPoints(
            rotatePoint(tl, refPoint, cosAlpha, sinAlpha),
            rotatePoint(tr, refPoint, cosAlpha, sinAlpha),
            rotatePoint(bl, refPoint, cosAlpha, sinAlpha),
            rotatePoint(br, refPoint, cosAlpha, sinAlpha)
        )
    }

    val topLeft: PointF get() = tl
    val topRight: PointF get() = tr
    val bottomLeft: PointF get() = bl
    val bottomRight: PointF get() = br

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match createFromParcel: tl, tr, bl, br.
        parcel.writeParcelable(tl, flags)
        parcel.writeParcelable(tr, flags)
        parcel.writeParcelable(bl, flags)
        parcel.writeParcelable(br, flags)
    }
}
