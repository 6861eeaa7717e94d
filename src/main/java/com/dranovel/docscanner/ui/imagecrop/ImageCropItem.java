/*
 * Immutable parcelable input for an image crop screen: one image URI, the rotation to start from,
 * and two crop-point sets named autoCropPoints and userCropPoints. Unlike ScanImageItem, crop
 * points go through writeParcelable and readParcelable, which store a class header. writeToParcel
 * and ImageCropItemCreator must keep the same field order.
 */
package com.dranovel.docscanner.ui.imagecrop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranovel.docscanner.domain.scanner.CropPoints;

import imaging.Rotation;

import java.util.Objects;

public final class ImageCropItem implements Parcelable {
    public static final class ImageCropItemCreator implements Parcelable.Creator<ImageCropItem> {
        @Override
        public ImageCropItem createFromParcel(Parcel parcel) {
            // Read order mirrors writeToParcel (URI, rotation name, autoCropPoints,
            // userCropPoints), which is also the constructor's parameter order. Because
            // writeParcelable stored a class header, readParcelable rebuilds the crop points with
            // this class's loader and returns null where null was written.
            return new ImageCropItem((Uri)parcel.readParcelable(ImageCropItem.class.getClassLoader()), Rotation.valueOf(parcel.readString()), (CropPoints)parcel.readParcelable(ImageCropItem.class.getClassLoader()), (CropPoints)parcel.readParcelable(ImageCropItem.class.getClassLoader()));
        }

        @Override  // android.os.Parcelable$Creator
        public ImageCropItem[] newArray(int i) {
            return new ImageCropItem[i];
        }
    }

    public final CropPoints autoCropPoints;
    public final Uri imageUri;
    public final Rotation initialRotation;
    public final CropPoints userCropPoints;
    public static final Parcelable.Creator<ImageCropItem> CREATOR;

    static {
        CREATOR = new ImageCropItemCreator();
    }

    public ImageCropItem(Uri imageUri, Rotation initialRotation, CropPoints autoCropPoints, CropPoints userCropPoints) {
        this.imageUri = imageUri;
        this.initialRotation = initialRotation;
        this.autoCropPoints = autoCropPoints;
        this.userCropPoints = userCropPoints;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ImageCropItem)) {
            return false;
        }
        if(!Objects.equals(this.imageUri, ((ImageCropItem)other).imageUri)) {
            return false;
        }
        // initialRotation is an enum, so identity comparison is enough.
        if(this.initialRotation != ((ImageCropItem)other).initialRotation) {
            return false;
        }
        if(!Objects.equals(this.autoCropPoints, ((ImageCropItem)other).autoCropPoints)) {
            return false;
        }
        return Objects.equals(this.userCropPoints, ((ImageCropItem)other).userCropPoints);
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in equals' field order. Each field's
        // hashCode is called directly, so every field must be non-null.
        return ((this.imageUri.hashCode() * 0x1F + this.initialRotation.hashCode()) * 0x1F + this.autoCropPoints.hashCode()) * 0x1F + this.userCropPoints.hashCode();
    }

    @Override
    public String toString() {
        return "ImageCropItem(imageUri=" + this.imageUri + ", initialRotation=" + this.initialRotation + ", autoCropPoints=" + this.autoCropPoints + ", userCropPoints=" + this.userCropPoints + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.imageUri, flags);
        // Stored by name, so a null initialRotation throws NullPointerException here, and renaming
        // a constant makes valueOf fail on read.
        out.writeString(this.initialRotation.name());
        out.writeParcelable(this.autoCropPoints, flags);
        out.writeParcelable(this.userCropPoints, flags);
    }
}
