package app.documentsui;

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

import controllers.ControllerBuilders;

import flows.ChannelEventFlow;

import functions.NullaryFunction;

import results.NoResult;

import ui.clock.ContextUtils;

/**
 * One callback type for several screens; kind picks the case and the type source is cast to.
 */
public final class ActionProvider implements NullaryFunction {
    public final int kind;
    public final Object source;

    public ActionProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        boolean found = false;
        Object result = null;
        Object target = this.source;
        switch (this.kind) {
            case 0:
                Iterable<EntityId> selectedEntityIds = ((DocumentsState) target).selectedEntityIds;
                // Stops at the first selected document. An empty selection gives false.
                for (EntityId element : selectedEntityIds) {
                    if (element.type == EntityType.Document) {
                        found = true;
                        break;
                    }
                }
                return Boolean.valueOf(found);
            case 1:
                return ContextUtils.getContextColor(2131099808, (Context) target);
            case 2:
                HomeFragment homeFragment = (HomeFragment) target;
                FragmentActivity act = homeFragment.requireActivity();
                PurchasingLauncherKt.launchPurchasing(act, "home_native_ad", false, 28);
                return NoResult.INSTANCE;
            case 3:
                return new ChannelEventFlow<>(((ImageEditorViewModel) target).events);
            case 4:
                // Returns null unless both products are present and the regular price is positive.
                MainPurchasingState mainPurchasingState = (MainPurchasingState) target;
                ProductInfo productInfo = mainPurchasingState.productInfo;
                if (productInfo != null) {
                    ProductInfo productInfo2 = mainPurchasingState.specialOfferProductInfo;
                    if (productInfo2 != null) {
                        long price = productInfo.priceAmountMicros;
                        if (price > 0) {
                            // Discount of the special offer, in percent
                            result = Integer.valueOf((int) ((double) (price - productInfo2.priceAmountMicros) / price * 100.0F));
                        }
                    }
                }
                return result;
            case 5:
                return ControllerBuilders.create((SignatureEditorFragment) target, ((SignatureEditorFragment) target).getViewModel(), new SignatureListBuilder((SignatureEditorFragment) target));
            case 6:
                NavControllerExtensionsKt.navigateUpSafe((WorkbenchFragment) target);
                return NoResult.INSTANCE;
            default:
                // Field code goes in the upper bits and direction in bit 0. Field 2 with direction
                // 1 gives 5. A direction code above 1 would collide with another field's key.
                SortOrder sortOrder = (SortOrder) target;
                return sortOrder.field.code << 1 | sortOrder.direction.code;
        }
    }
}
