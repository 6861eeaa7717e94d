/*
 * Carries one scanned page image through Android parcels: the source and cropped image URIs, two
 * crop-point sets (cropPoints and autoCropPoints), a rotation and post-processing settings. Fields
 * are final, and writeToParcel and ScanImageItemCreator.createFromParcel must walk them in the
 * same order, so a field added to one must be added at the same position in the other. Equality
 * and the hash use the same six fields.
 */
package com.dranovel.docscanner.domain.document;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranovel.docscanner.domain.scanner.CropPoints;

import imaging.Rotation;

import java.util.Objects;

public final class ScanImageItem implements Parcelable {
    public static final class ScanImageItemCreator implements Parcelable.Creator<ScanImageItem> {
        @Override
        public ScanImageItem createFromParcel(Parcel parcel) {
            // Values are read in exactly the order writeToParcel wrote them. Crop points and
            // post-processing attributes were written inline with no class header, so each is
            // rebuilt through its own CREATOR rather than readParcelable, and Rotation.valueOf
            // throws IllegalArgumentException if the stored name matches no constant.
            return new ScanImageItem((Uri)parcel.readParcelable(ScanImageItem.class.getClassLoader()), (Uri)parcel.readParcelable(ScanImageItem.class.getClassLoader()), CropPoints.CREATOR.createFromParcel(parcel), CropPoints.CREATOR.createFromParcel(parcel), Rotation.valueOf(parcel.readString()), DocumentPage.PostProcessingAttr.CREATOR.createFromParcel(parcel));
        }

        @Override  // android.os.Parcelable$Creator
        public ScanImageItem[] newArray(int i) {
            return new ScanImageItem[i];
        }
    }

    public final CropPoints autoCropPoints;
    public final CropPoints cropPoints;
    public final Uri croppedImageUri;
    public final DocumentPage.PostProcessingAttr postProcessingAttr;
    public final Rotation rotation;
    public final Uri originalImageUri;
    public static final Parcelable.Creator<ScanImageItem> CREATOR = new ScanImageItemCreator();

    /**
     * cropPoints comes before autoCropPoints here, the same order the parcel uses.
     */
    public ScanImageItem(Uri originalImageUri, Uri croppedImageUri, CropPoints cropPoints, CropPoints autoCropPoints, Rotation rotation, DocumentPage.PostProcessingAttr postProcessingAttr) {
        this.originalImageUri = originalImageUri;
        this.croppedImageUri = croppedImageUri;
        this.cropPoints = cropPoints;
        this.autoCropPoints = autoCropPoints;
        this.rotation = rotation;
        this.postProcessingAttr = postProcessingAttr;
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
        if(!(other instanceof ScanImageItem)) {
            return false;
        }
        if(!Objects.equals(this.originalImageUri, ((ScanImageItem)other).originalImageUri)) {
            return false;
        }
        if(!Objects.equals(this.croppedImageUri, ((ScanImageItem)other).croppedImageUri)) {
            return false;
        }
        if(!Objects.equals(this.cropPoints, ((ScanImageItem)other).cropPoints)) {
            return false;
        }
        if(!Objects.equals(this.autoCropPoints, ((ScanImageItem)other).autoCropPoints)) {
            return false;
        }
        // Rotation is an enum, so identity comparison is enough.
        if(this.rotation != ((ScanImageItem)other).rotation) {
            return false;
        }
        return Objects.equals(this.postProcessingAttr, ((ScanImageItem)other).postProcessingAttr);
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with multiplier 31 (0x1F); with field hashes 1,0,0,0,0,0 the
        // result is 31^5 = 28629151. Each field's hashCode is called directly, so every field must
        // be non-null here.
        return ((((this.originalImageUri.hashCode() * 0x1F + this.croppedImageUri.hashCode()) * 0x1F + this.cropPoints.hashCode()) * 0x1F + this.autoCropPoints.hashCode()) * 0x1F + this.rotation.hashCode()) * 0x1F + this.postProcessingAttr.hashCode();
    }

    @Override
    public String toString() {
        return "ScanImageItem(originalImageUri=" + this.originalImageUri + ", croppedImageUri=" + this.croppedImageUri + ", cropPoints=" + this.cropPoints + ", autoCropPoints=" + this.autoCropPoints + ", rotation=" + this.rotation + ", postProcessingAttr=" + this.postProcessingAttr + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.originalImageUri, flags);
        out.writeParcelable(this.croppedImageUri, flags);
        // Written inline with no class header, which is why the reader calls CropPoints.CREATOR
        // directly; these two fields and postProcessingAttr must therefore be non-null.
        this.cropPoints.writeToParcel(out, flags);
        this.autoCropPoints.writeToParcel(out, flags);
        // Stored by constant name, so reordering enum constants keeps parcels readable, but
        // renaming one makes valueOf fail on read.
        out.writeString(this.rotation.name());
        this.postProcessingAttr.writeToParcel(out, flags);
    }
}
