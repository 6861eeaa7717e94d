/*
 * Pairs an image's numeric id with its Uri and writes both into a Parcel by hand.
 */
package com.dranovel.docscanner.ui.imageselection

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageItem(val id: Long, val uri: Uri) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImageItem> =
      object : Parcelable.Creator<ImageItem> {
        // Reads the id and then the Uri, the same order writeToParcel writes them; if no Uri was
        // read, the !! throws.
        override fun createFromParcel(source: Parcel) = ImageItem(
          source.readLong(), source.readParcelable<Uri>(ImageItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageItem>(size)
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeParcelable(uri, flags)
  }
}
