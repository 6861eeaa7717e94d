/*
 * A parcelable input for the crop screen: the image URI, its starting rotation and two sets of
 * crop points, one automatic and one chosen by the user. CREATOR and writeToParcel must handle the
 * fields in the same order.
 */
package com.dranovel.docscanner.ui.imagecrop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.image.Rotation as ImageRotation

data class ImageCropItem(
  val imageUri: Uri,
  val initialRotation: ImageRotation,
  val autoCropPoints: CropPoints,
  val userCropPoints: CropPoints
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageCropItem> {
      // The fields must be read in the order writeToParcel writes them. A null URI or rotation
      // string throws at the !! operator.
      override fun createFromParcel(parcel: Parcel) = ImageCropItem(
        imageUri = parcel.readParcelable<Uri>(ImageCropItem::class.java.classLoader)!!,
        initialRotation = ImageRotation.valueOf(parcel.readString()!!),
        autoCropPoints = CropPoints.CREATOR.createFromParcel(parcel),
        userCropPoints = CropPoints.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<ImageCropItem>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(imageUri, flags)
    // Rotation is written as its name, so valueOf on the reading side must find a value with that
    // name.
    out.writeString(initialRotation.name)
    autoCropPoints.writeToParcel(out, flags)
    userCropPoints.writeToParcel(out, flags)
  }
}
