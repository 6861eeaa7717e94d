package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.handlers.MenuClickListener;

/**
 * Full-width banner card with a badge flag and a click listener. c checks no required fields.
 */
public final class PremiumUpgradeBannerViewModel extends EpoxyModel
    implements GeneratedModel<BadgeCardView> {

  public boolean badgeActive = false;

  @Nullable
  public MenuClickListener onClick = null;

  @Override
  public final void b(int position, Object object) {
    super.u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void a(int position, Object object) {
    super.u(position, "The model was changed during the bind call.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void e(Object object) {
    BadgeCardView castedObject = (BadgeCardView) object;
    castedObject.setBadgeActive(badgeActive);
    castedObject.setOnClick(onClick);
  }

  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    BadgeCardView castedObject = (BadgeCardView) object;
    // Another previous model type has no comparable fields, so both attributes are set.
    if (!(previousModel instanceof PremiumUpgradeBannerViewModel)) {
      castedObject.setBadgeActive(badgeActive);
      castedObject.setOnClick(onClick);
      return;
    }

    PremiumUpgradeBannerViewModel that = (PremiumUpgradeBannerViewModel) previousModel;

    if (badgeActive != that.badgeActive) {
      castedObject.setBadgeActive(badgeActive);
    }
    // Only nullness counts. Swapping one non-null listener for another leaves the old one bound.
    if ((onClick == null) != (that.onClick == null)) {
      castedObject.setOnClick(onClick);
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void t(Object object) {
    BadgeCardView castedObject = (BadgeCardView) object;
    // Clears the listener so the view stops holding it after t.
    castedObject.setOnClick(null);
  }

  @Override
  public final View h(ViewGroup parent) {
    final View viewToMutate = new BadgeCardView(parent.getContext());
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  public final int i() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int j(int totalSpanCount) {
    return totalSpanCount;
  }


  @Override
  public final int k() {
    return 0;
  }

  @Override
  public final EpoxyModel l(long id) {
    super.l(id);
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
    if (!super.equals(o)) return false;
    PremiumUpgradeBannerViewModel that = (PremiumUpgradeBannerViewModel) o;
    if (badgeActive != that.badgeActive) {
      return false;
    }
    // Listener identity is ignored: two banners with the same badge state and both listeners set
    // are equal.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (badgeActive ? 1 : 0);
    // Example: a base hash of 0, badgeActive true and onClick set give 28629151*0+1 = 1, then
    // 31*1+1 = 32.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }
}
