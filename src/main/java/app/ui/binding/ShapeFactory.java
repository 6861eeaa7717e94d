/*
 * Builds one object per call, chosen by kind, from the target given at construction: a state
 * holder for the document edit menu dialog, a circular Path for crop editing, a state bound to the
 * search view model, a single-color ColorStateList from a context, or an advertising manager
 * matched to the current ad status. Each case casts the target to its own type, and the ad case
 * throws when the status has no mapped branch.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Path;

import advertising.AdStatus;
import advertising.AdvertisingManager;
import app.ads.admob.AdMobAdvertisingManager;
import app.imagecrop.CropEditResources;
import app.ui.extensions.Helpers;
import app.ui.handlers.FragmentLambda;
import ui.clock.ContextUtils;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.search.SearchFragment;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;

import functions.NullaryFunction;
import kotlin.NoWhenBranchMatchedException;
import reflect.KProperty;
import state.StateFactory;

public final class ShapeFactory implements NullaryFunction {
    public final int kind;
    public final Object target;

    public ShapeFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
                return StateFactory.forFragment((DocumentEditMenuDialogFragment) target);
            }
            case 1: {
                Path path = new Path();
                CropEditResources resources = (CropEditResources) target;
                float radius = resources.radius;
                float center = resources.margin + radius;
                // The center sits at margin + radius on both axes, so the circle's left and top
                // edges land on the margin; margin 4 and radius 10 give center (14, 14) and edges
                // at x = 4 and y = 4.
                path.addCircle(center, center, radius, Path.Direction.CW);
                return path;
            }
            case 2: {
                KProperty<Object>[] delegatedProperties = SearchFragment.$$delegatedProperties;
                SearchFragment searchFragment = (SearchFragment) target;
                // The search fragment, its view model and a FragmentLambda with kind 2 are handed
                // together to createStateWith.
                return Helpers.createStateWith(searchFragment, searchFragment.getViewModel(), new FragmentLambda(searchFragment, 2));
            }
            case 3: {
                int defaultFlags = CustomImageButton.DEFAULT_FLAGS;
                // Color resource id
                return ColorStateList.valueOf(ContextUtils.getContextColor(2131100420, (Context) target));
            }
            default: {
                // The status comes from a lazily initialized default held by AdvertisingManager.
                AdStatus status = (AdStatus) AdvertisingManager.defaultLazy.getValue();
                // The status ordinal is mapped through the switch table; only mapped value 1
                // builds an AdMob-backed manager from the target's context, and every other status
                // throws NoWhenBranchMatchedException.
                switch (AdvertisingManager.WhenMappings.$SwitchMap$advertising$AdStatus[status.ordinal()]) {
                    case 1:
                        return new AdMobAdvertisingManager(((AdvertisingManager) target).context);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
