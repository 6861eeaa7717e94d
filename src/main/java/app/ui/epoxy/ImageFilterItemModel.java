package app.ui.epoxy;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imagefilter.FilterMode;

import java.util.BitSet;

/**
 * Epoxy model for an ImageCardView showing a filtered image with a title, a selection state and a
 * click listener.
 */
public final class ImageFilterItemModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel<ImageCardView> {

    /**
     * Bits 1 and 3 mark the filter type and the title as assigned, and c requires both.
     */
    public final BitSet assignedFlags;

    @Nullable
    public Uri imageUri = null;

    /**
     * Has no default and stays null until assigned. c enforces this through bit 1.
     */
    @NonNull
    public FilterMode imageFilterType;

    public boolean isSelected = false;

    public final com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();

    @Nullable
    public View.OnClickListener onClick = null;

    public ImageFilterItemModel() {
        super();
        this.assignedFlags = new BitSet(5);
    }

    @Override
    public final void a(final int position, Object target) {
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(final int position, Object target) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * The required checks run after addInternal and d, so the model is already added when they
     * throw.
     */
    @Override
    public final void c(com.airbnb.epoxy.EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setImageFilterType");
        }
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void e(Object target) {
        bind((ImageCardView) target);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof ImageFilterItemModel)) return false;
        if (!super.equals(object)) return false;
        ImageFilterItemModel that = (ImageFilterItemModel) object;
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) return false;
        if (imageFilterType != null ? !imageFilterType.equals(that.imageFilterType) : that.imageFilterType != null) return false;
        if (isSelected != that.isSelected) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        // Only listener presence is compared. Swapping one non-null listener for another keeps the
        // models equal.
        return !((onClick == null) != (that.onClick == null));
    }

    /**
     * Pushes only changed properties, in the order bind uses: filter type before URI.
     */
    @Override
    public final void f(Object target, com.airbnb.epoxy.EpoxyModel previousModel) {
        ImageCardView view = (ImageCardView) target;
        if (!(previousModel instanceof ImageFilterItemModel)) {
            bind(view);
            return;
        }
        ImageFilterItemModel that = (ImageFilterItemModel) previousModel;
        if (imageFilterType != null ? !imageFilterType.equals(that.imageFilterType) : that.imageFilterType != null) {
            view.setImageFilterType(imageFilterType);
        }
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
            view.setImageUri(imageUri);
        }
        if (isSelected != that.isSelected) {
            view.setIsSelected(isSelected);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.b(view.getContext()));
        }
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final View h(ViewGroup parent) {
        ImageCardView view = new ImageCardView(parent.getContext());
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, the reverse of the other
        // models here.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (imageUri != null ? imageUri.hashCode() : 0);
        result = 31 * result + (imageFilterType != null ? imageFilterType.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Mirrors equals by hashing listener presence as 1 or 0.
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int width) {
        return width;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears the URI, the listener and the image on unbind. Selection and title stay on the view
     * until the next bind.
     */
    @Override
    public final void t(Object target) {
        ImageCardView view = (ImageCardView) target;
        view.setImageUri(null);
        view.setOnClick(null);
        view.clearImage();
    }

    @Override
    public final String toString() {
        return "ImageFilterItemViewModel_{"
                + "imageUri_Uri=" + imageUri
                + ", imageFilterType_ImageFilterType=" + imageFilterType
                + ", isSelected_Boolean=" + isSelected
                + ", title_StringAttributeData=" + title
                + ", onClick_OnClickListener=" + onClick
                + "}" + super.toString();
    }

    /**
     * Full bind. The filter type is set before the URI, the same order f keeps.
     */
    public final void bind(ImageCardView target) {
        target.setImageFilterType(imageFilterType);
        target.setImageUri(imageUri);
        target.setIsSelected(isSelected);
        target.setTitle(title.b(target.getContext()));
        target.setOnClick(onClick);
    }
}
