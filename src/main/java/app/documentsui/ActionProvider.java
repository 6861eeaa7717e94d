/*
 * Packs eight no-argument computations into one kotlin Function0, picking one by kind and casting
 * source to the type that branch needs. They range from checking a selection for documents and
 * resolving a color, through launching purchasing and up-navigation, to computing a special-offer
 * discount and packing a sort order into an int. Some branches return Unit or null rather than a
 * value, so callers must know which kind they built.
 */
package app.documentsui;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;

import app.document.ui.EntityType;
import app.features.PurchasingLauncherKt;
import app.main.navigation.MainPurchasingState;
import app.premium.ProductInfo;
import app.signature.editor.SignatureListBuilder;
import app.ui.NavControllerExtensionsKt;

import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorViewModel;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import com.dranovel.docscanner.ui.shared.SimpleControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ActionProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Starts false, so an empty selection returns false; the loop stops at the first Document
        // it finds.
        boolean found = false;
        Object result = null;
        Object target = this.source;
        switch (this.kind) {
            case 0:
                Iterable<EntityId> selectedEntityIds = ((DocumentsState) target).getSelectedEntityIds();
                for (EntityId element : selectedEntityIds) {
                    if (element.getType() == EntityType.Document) {
                        found = true;
                        break;
                    }
                }
                return Boolean.valueOf(found);
            case 1:
                return ContextCompat.getColor((Context) target, 2131099808);
            case 2:
                HomeFragment homeFragment = (HomeFragment) target;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this branch must run while the fragment is on screen.
                FragmentActivity act = homeFragment.requireActivity();
                PurchasingLauncherKt.launchPurchasing(act, "home_native_ad", false, true);
                return Unit.INSTANCE;
            case 3:
                return ((ImageEditorViewModel) target).getEvents();
            case 4:
                // Returns null unless both the regular and the special-offer product are known and
                // the regular price is positive.
                MainPurchasingState mainPurchasingState = (MainPurchasingState) target;
                ProductInfo productInfo = mainPurchasingState.getProductInfo();
                if (productInfo != null) {
                    ProductInfo productInfo2 = mainPurchasingState.getSpecialOfferProductInfo();
                    if (productInfo2 != null) {
                        long price = productInfo.getPriceAmountMicros();
                        // The positive check guards the division. E.g. regular 10,000,000 micros
                        // and offer 7,000,000 give 3,000,000 / 10,000,000 * 100 = 30; fractions
                        // are truncated toward zero by the int cast, and an offer dearer than the
                        // regular price gives a negative number.
                        if (price > 0) {
                            // Discount of the special offer, in percent
                            result = Integer.valueOf((int) ((double) (price - productInfo2.getPriceAmountMicros()) / price * 100.0F));
                        }
                    }
                }
                return result;
            case 5:
                return SimpleControllerKt.simpleController((SignatureEditorFragment) target, ((SignatureEditorFragment) target).getViewModel(), new SignatureListBuilder((SignatureEditorFragment) target));
            case 6:
                NavControllerExtensionsKt.navigateUpSafe((WorkbenchFragment) target);
                return Unit.INSTANCE;
            default:
                SortOrder sortOrder = (SortOrder) target;
                // Shifts the field code left one bit and ORs in the direction code, so with a
                // direction of 0 or 1 each pair maps to a distinct int: field 2 with direction 1
                // gives 2 << 1 | 1 = 5.
                return sortOrder.getField().getCode() << 1 | sortOrder.getDirection().getCode();
        }
    }
}
