/*
 * Holds the editing state of one scanned page and copies it into and out of an Android Parcel by
 * hand. The state is the original and cropped image URIs, the rotation, and the manual and
 * automatic crop corners. writeToParcel and the nested creator must use the same field order: the
 * two URIs, the rotation name, and then each optional crop set. A crop set is written as a 0/1
 * flag, followed by its own parcel data only when the flag is 1.
 */
package com.dranovel.docscanner.ui.imageeditor

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dranovel.docscanner.domain.scanner.CropPoints
import gd.ImageRotation

data class ImageEditorItem(
  val originalImageUri: Uri,
  val croppedImageUri: Uri,
  val rotation: ImageRotation,
  val cropPoints: CropPoints?,
  val autoCropPoints: CropPoints?,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(originalImageUri, flags)
    dest.writeParcelable(croppedImageUri, flags)
    // The rotation is stored by its enum name, and createFromParcel reads it back with valueOf,
    // which throws if no constant has that name.
    dest.writeString(rotation.name)
    // A 0 flag means null and no CropPoints data follows it, so the reader must check this same
    // flag before it reads any crop data.
    if (cropPoints == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      cropPoints.writeToParcel(dest, flags)
    }
    if (autoCropPoints == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      autoCropPoints.writeToParcel(dest, flags)
    }
  }

  class ImageEditorItemCreator : Parcelable.Creator<ImageEditorItem> {
    override fun createFromParcel(parcel: Parcel): ImageEditorItem {
      val originalImageUri =
        parcel.readParcelable<Uri>(ImageEditorItem::class.java.classLoader)!!
      val croppedImageUri =
        parcel.readParcelable<Uri>(ImageEditorItem::class.java.classLoader)!!
      // Any null read here throws at once, which keeps the non-null rotation property valid.
      val rotation = ImageRotation.valueOf(parcel.readString()!!)
      val cropPoints =
        if (parcel.readInt() == 0) {
          null
        } else {
          CropPoints.CREATOR.createFromParcel(parcel)
        }
      val autoCropPoints =
        if (parcel.readInt() != 0) {
          CropPoints.CREATOR.createFromParcel(parcel)
        } else {
          null
        }
      return ImageEditorItem(
        originalImageUri = originalImageUri,
        croppedImageUri = croppedImageUri,
        rotation = rotation,
        cropPoints = cropPoints,
        autoCropPoints = autoCropPoints,
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<ImageEditorItem>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ImageEditorItem> = ImageEditorItemCreator()
  }
}
