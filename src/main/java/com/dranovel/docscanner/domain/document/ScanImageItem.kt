/*
 * A parcelable record of one scanned page: its original and cropped image URIs, the user's and the
 * automatic crop points, its rotation and its post-processing settings. Parceling is written by
 * hand, and CREATOR reads the fields back in the same order that writeToParcel writes them.
 */
package com.dranovel.docscanner.domain.document

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.image.Rotation as ImageRotation

data class ScanImageItem(
  val originalImageUri: Uri,
  val croppedImageUri: Uri,
  val cropPoints: CropPoints,
  val autoCropPoints: CropPoints,
  val rotation: ImageRotation,
  val postProcessingAttr: PostProcessingAttr
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ScanImageItem> {
      // Reads the fields in exactly the order writeToParcel writes them, so changing the order on
      // one side only misreads every later field. A null URI or rotation string throws at the !!
      // operator.
      override fun createFromParcel(parcel: Parcel) = ScanImageItem(
        originalImageUri = parcel.readParcelable<Uri>(ScanImageItem::class.java.classLoader)!!,
        croppedImageUri = parcel.readParcelable<Uri>(ScanImageItem::class.java.classLoader)!!,
        cropPoints = CropPoints.CREATOR.createFromParcel(parcel),
        autoCropPoints = CropPoints.CREATOR.createFromParcel(parcel),
        rotation = ImageRotation.valueOf(parcel.readString()!!),
        postProcessingAttr = PostProcessingAttr.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<ScanImageItem>(size)
    }
  }

  override fun describeContents() = 0

  /**
   * Crop points and post-processing attributes are written inline with no type marker, which is
   * why CREATOR rebuilds them directly through their own creators.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(originalImageUri, flags)
    out.writeParcelable(croppedImageUri, flags)
    cropPoints.writeToParcel(out, flags)
    autoCropPoints.writeToParcel(out, flags)
    // The rotation is stored by its name and rebuilt with valueOf, so that name must match one of
    // ImageRotation's values when the parcel is read.
    out.writeString(rotation.name)
    postProcessingAttr.writeToParcel(out, flags)
  }
}
