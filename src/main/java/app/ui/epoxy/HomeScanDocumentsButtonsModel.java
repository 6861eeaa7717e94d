/*
 * Provides an Epoxy model for the home screen's pair of scan buttons, one for the camera and one
 * for the gallery. buildView inflates the layout into an ImagePickerView, looks up both cards, and
 * throws if either is absent. Each card delegates its clicks to the listener stored on the view.
 * bind copies the model's two listeners onto the view, and unbind clears them. Equality, hashing
 * and the diffing bind look only at whether each listener is null.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import app.ui.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeScanDocumentsButtonsModel extends EpoxyModel<ImagePickerView> implements GeneratedModel<ImagePickerView> {
    /**
     * Copied onto the view at bind time; equals and hashCode see only whether it is null.
     */
    @Nullable
    public View.OnClickListener onCameraClick_OnClickListener = null;
    @Nullable
    public View.OnClickListener onGalleryClick_OnClickListener = null;

    @Override
    public final void handlePostBind(ImagePickerView imagePickerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ImagePickerView imagePickerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Throws a NullPointerException naming "context" if the parent has no context.
        Intrinsics.checkNotNullParameter(context, "context");
        ImagePickerView imagePickerView = new ImagePickerView(context);
        // Inflated without attaching and then added by hand as the picker's child.
        View view = ViewExtensionsKt.getLayoutInflater(imagePickerView).inflate(2131558505, imagePickerView, false);
        imagePickerView.addView(view);
        // Id reported when a required child view is missing
        int missingId = 2131362091;
        MaterialCardView cameraCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362091);
        if (cameraCard != null) {
            // missingId tracks the lookup in progress, so the error names the first card not
            // found. For example, if the camera card is present but the gallery card is absent,
            // the message names the second id.
            missingId = 2131362310;
            MaterialCardView galleryCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362310);
            if (galleryCard != null) {
                // The cast requires the layout root to be a LinearLayout and throws
                // ClassCastException otherwise.
                LinearLayout rootLayout = (LinearLayout) view;
                // Each card reads its listener from the view at click time, so a listener set
                // later in bind takes effect without rewiring the card; none set ignores the click.
                cameraCard.setOnClickListener(v -> {
                    if (imagePickerView.getOnCameraClick() != null) imagePickerView.getOnCameraClick().onClick(v);
                });
                galleryCard.setOnClickListener(v -> {
                    if (imagePickerView.getOnGalleryClick() != null) imagePickerView.getOnGalleryClick().onClick(v);
                });
                imagePickerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
                return imagePickerView;
            }
        }
        // Resolves the missing id to its resource name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(ImagePickerView imagePickerView) {
        // A full bind copies both listeners, null included.
        imagePickerView.setOnCameraClick(this.onCameraClick_OnClickListener);
        imagePickerView.setOnGalleryClick(this.onGalleryClick_OnClickListener);
    }

    @Override
    public void bind(ImagePickerView imagePickerView, EpoxyModel epoxyModel) {
        // A previous model of another type cannot be diffed, so both listeners are set outright.
        if (!(epoxyModel instanceof HomeScanDocumentsButtonsModel)) {
            imagePickerView.setOnCameraClick(this.onCameraClick_OnClickListener);
            imagePickerView.setOnGalleryClick(this.onGalleryClick_OnClickListener);
            return;
        }
        HomeScanDocumentsButtonsModel homeScanDocumentsButtonsModel = (HomeScanDocumentsButtonsModel) epoxyModel;
        View.OnClickListener onClickListener = this.onCameraClick_OnClickListener;
        // Only nullness is compared, so a change from one non-null listener to another is not
        // pushed here.
        if ((onClickListener == null) != (homeScanDocumentsButtonsModel.onCameraClick_OnClickListener == null)) {
            imagePickerView.setOnCameraClick(onClickListener);
        }
        View.OnClickListener onClickListener2 = this.onGalleryClick_OnClickListener;
        if ((onClickListener2 == null) != (homeScanDocumentsButtonsModel.onGalleryClick_OnClickListener == null)) {
            imagePickerView.setOnGalleryClick(onClickListener2);
        }
    }

    @Override
    public void unbind(ImagePickerView imagePickerView) {
        // Clearing both listeners makes the recycled view's cards ignore clicks until the next
        // bind.
        imagePickerView.setOnCameraClick(null);
        imagePickerView.setOnGalleryClick(null);
    }

    /**
     * Equal when the base models match and each listener is null in both models or non-null in
     * both.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeScanDocumentsButtonsModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomeScanDocumentsButtonsModel homeScanDocumentsButtonsModel = (HomeScanDocumentsButtonsModel) obj;
        homeScanDocumentsButtonsModel.getClass();
        if ((this.onCameraClick_OnClickListener == null) != (homeScanDocumentsButtonsModel.onCameraClick_OnClickListener == null)) {
            return false;
        }
        if ((this.onGalleryClick_OnClickListener == null) != (homeScanDocumentsButtonsModel.onGalleryClick_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the base model and each listener's nullness, so it agrees with equals.
        return (((super.hashCode() * 28629151) + (this.onCameraClick_OnClickListener != null ? 1 : 0)) * 31) + (this.onGalleryClick_OnClickListener != null ? 1 : 0);
    }

    public String toString() {
        return "HomeScanDocumentsButtonsViewModel_{onCameraClick_OnClickListener=" + this.onCameraClick_OnClickListener + ", onGalleryClick_OnClickListener=" + this.onGalleryClick_OnClickListener + "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The button pair always spans the full width.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long j) {
        // Overridden so that calls to id keep returning this model for chaining.
        super.id(j);
        return this;
    }
}
