/*
 * Binds a badge flag and a click listener onto a BadgeCardView built in code. Epoxy checks that
 * the model is unchanged since being added, both before and after each bind. Between those checks,
 * bind sets both attributes when there is no same-class previous model, and otherwise writes only
 * what changed. Equality, hashing and the diff bind all follow one rule for the listener: only
 * whether it is null counts.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Full-width banner card with a badge flag and a click listener. addTo checks no required fields.
 */
public final class PremiumUpgradeBannerViewModel extends EpoxyModel
    implements GeneratedModel<BadgeCardView> {

  /**
   * False by default, so the badge stays inactive unless it is set.
   */
  public boolean badgeActive = false;

  @Nullable
  public View.OnClickListener onClick = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BadgeCardView object, int position) {
    // Throws if the model's hash has changed since it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(BadgeCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void bind(Object object) {
    BadgeCardView castedObject = (BadgeCardView) object;
    // Full bind: the badge first, then the listener.
    castedObject.setBadgeActive(badgeActive);
    castedObject.setOnClick(onClick);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    BadgeCardView castedObject = (BadgeCardView) object;
    // With no same-class previous model, both attributes are written unconditionally.
    if (!(previousModel instanceof PremiumUpgradeBannerViewModel)) {
      castedObject.setBadgeActive(badgeActive);
      castedObject.setOnClick(onClick);
      return;
    }

    PremiumUpgradeBannerViewModel that = (PremiumUpgradeBannerViewModel) previousModel;

    // Re-applied only when the flag actually flips, for example from false to true.
    if (badgeActive != that.badgeActive) {
      castedObject.setBadgeActive(badgeActive);
    }
    // Written only when exactly one of the two listeners is null.
    if ((onClick == null) != (that.onClick == null)) {
      castedObject.setOnClick(onClick);
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(Object object) {
    BadgeCardView castedObject = (BadgeCardView) object;
    // Clears the listener so the view stops holding it after unbind.
    castedObject.setOnClick(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final View viewToMutate = new BadgeCardView(parent.getContext());
    // Matches the parent's width and wraps its height.
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so asking for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full row in a grid, for example 4 in a 4-span grid.
    return totalSpanCount;
  }


  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Returns this so that the call can be chained.
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "PremiumUpgradeBannerViewModel_{"
        + "badgeActive_Boolean=" + badgeActive
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PremiumUpgradeBannerViewModel)) return false;
    // Base model state, such as the id, must match first.
    if (!super.equals(o)) return false;
    PremiumUpgradeBannerViewModel that = (PremiumUpgradeBannerViewModel) o;
    if (badgeActive != that.badgeActive) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Folds badgeActive in as 1 or 0, then the listener as present or absent, mirroring equals.
    result = 28629151 * result + (badgeActive ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }
}
