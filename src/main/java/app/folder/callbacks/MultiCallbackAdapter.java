/*
 * Adapts one object to several single-method callback interfaces; each method casts the stored
 * target to the type it needs. The a(Object) and apply methods forward to ad SDK helpers, b
 * handles either a picked URI or a list of picked items depending on kind, d clamps an input
 * before evaluating, and the view-and-insets method adjusts the folder screen's bottom padding.
 * Only b reads kind; every other method ignores it.
 */
package app.folder.callbacks;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.databinding.FolderFragmentBinding;
import app.ui.handlers.StateAccessor;
import app.ui.helpers.DialogShower;
import app.ui.helpers.MultiPickLauncher;
import args.FragmentArgs;
import com.applovin.impl.gc_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.settings.SettingsPreferenceFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;
import shared.PointMath;

import java.util.List;

public final class MultiCallbackAdapter implements r1.r_2, gc_2.a_2, s.a_2, f0.i_2, f.a_2
{

  /**
   * Consulted only by b: 4 handles a picked URI, any other value a picked list.
   */
  public final int kind;

  /**
   * Its runtime type must match the method called: settings fragment or pick launcher in b, folder
   * fragment for insets, and so on.
   */
  public final Object target;

  public MultiCallbackAdapter(Object obj, int i)
  {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public void a(Object obj)
  {
    com.applovin.impl.r0_2.B((com.applovin.impl.s0_2.a_2) this.target, (com.applovin.impl.s0_2) obj);
  }

  @Override
  public Object apply(Object obj)
  {
    return AppLovinNativeAdImpl.y((T3.a_2) this.target, (tl) obj);
  }

  @Override
  public void b(Object obj)
  {
    switch (this.kind) {
      case 4:
        Uri uri = (Uri) obj;
        // A null URI ends the call without opening anything.
        if (uri != null) {
          SettingsPreferenceFragment settingsPreferenceFragment = (SettingsPreferenceFragment) this.target;
          settingsPreferenceFragment.getClass();
          RestoreDataDialogFragment.Companion.getClass();
          RestoreDataDialogFragment restoreDataDialogFragment = new RestoreDataDialogFragment();
          // The URI travels to the restore dialog through its arguments bundle and is shown in the
          // settings fragment's child fragment manager.
          restoreDataDialogFragment.setArguments(FragmentArgs.toBundle(new RestoreDataDialogFragment.Arguments(uri)));
          FragmentManager childFragmentManager = settingsPreferenceFragment.getChildFragmentManager();
          Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
          DialogShower.show(restoreDataDialogFragment, childFragmentManager);
        }
        return;
      default:
        List list = (List) obj;
        Function1 onPicked = ((MultiPickLauncher) this.target).onPicked;
        // A null list throws here, before the pick callback runs.
        Intrinsics.checkNotNull(list);
        onPicked.invoke(list);
        return;
    }
  }

  @Override
  public double d(double x)
  {
    f0.r_2 source = (f0.r_2) this.target;
    // The input is clamped into the range from e to f before being passed on; for example with e 0
    // and f 1, an x of 1.5 is evaluated as 1.0.
    return source.n.d(RangesKt.coerceIn(x, source.e, source.f));
  }

  @Override
  public r1.g0_2 a(View view, r1.g0_2 insets)
  {
    KProperty<Object>[] properties = FolderFragment.delegatedProperties;
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    FolderFragment folderFragment = (FolderFragment) this.target;
    // The ad view model flag decides whether the bottom bar inset is applied at all.
    boolean booleanValue = ((Boolean) PointMath.withState(folderFragment.getAdViewModel(), new StateAccessor(2))).booleanValue();
    r1.g0_2.k_2 impl = insets.a;
    i1.b_2 barInsets = impl.g(7);
    Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
    // When the flag is false, bottom padding is set to 0 even if the system reports a bar inset.
    int bottom = booleanValue ? barInsets.d : 0;
    ViewBinding viewBinding = folderFragment.binding;
    Intrinsics.checkNotNull(viewBinding);
    View rootLayout = ((FolderFragmentBinding) viewBinding).rootLayout;
    Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
    // Only the bottom padding changes; left, top and right keep their current values.
    rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop(), rootLayout.getPaddingRight(), bottom);
    // The returned insets are derived from the incoming ones with the same bottom amount just
    // applied as padding.
    return impl.n(0, 0, 0, bottom);
  }
}
