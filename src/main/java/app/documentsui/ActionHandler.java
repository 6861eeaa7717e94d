/*
 * Bundles five unrelated no-argument actions into one NullaryFunction, choosing among them by the
 * kind fixed at construction and casting the stored source to the type that branch expects. The
 * branches are a folder check on a selection, a color lookup, ad-click logging, a gallery launch
 * with an error fallback, and building the share dialog controller. A kind paired with the wrong
 * source type fails with a ClassCastException.
 */
package app.documentsui;

import android.content.Context;
import android.content.Intent;

import app.analytics.Events;
import app.document.ui.EntityType;
import app.exitdialog.NativeAdPresenter;
import app.features.AppUtilsKt;
import app.sharedialog.ShareControllerBuilder;
import app.util4.ResourceRefQ;

import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import controllers.ControllerBuilders;

import functions.NullaryFunction;

import id.AppLog;

import results.NoResult;

import ui.clock.ContextUtils;

public final class ActionHandler implements NullaryFunction {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 falls through to the
     * share-controller branch.
     */
    public final int kind;
    public final Object source;

    public ActionHandler(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Starts false, so an empty selection yields false.
        boolean found = false;
        Object target = this.source;
        switch (this.kind) {
            case 0:
                Iterable<EntityId> selectedEntityIds = ((DocumentsState) target).selectedEntityIds;
                // Stops at the first folder: for a selection holding a document and then a folder,
                // the loop returns true after checking two items.
                for (EntityId element : selectedEntityIds) {
                    if (element.type == EntityType.Folder) {
                        found = true;
                        break;
                    }
                }
                return Boolean.valueOf(found);
            case 1:
                return ContextUtils.getContextColor(2131100387, (Context) target);
            case 2:
                // Logs the click only while an ad is displayed; with no ad the branch does nothing
                // and still returns NoResult.
                if (((NativeAdPresenter) target).displayedAd != null) {
                    Events.ExitDialogEvents.group.click("ad").log();
                }
                return NoResult.INSTANCE;
            case 3:
                // The click is logged before the launch attempt, so it is recorded even when the
                // launch fails.
                Events.MainEvents.group.click("openGallery").log();

                MainActivity mainActivity = ((MainActivity) target);

                // Any Throwable from building or starting the intent is caught, including the
                // exception thrown when no app handles the gallery category; it is logged and
                // shown to the user as a domain error instead of crashing the activity.
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.APP_GALLERY");
                    intent.addFlags(268468224);
                    mainActivity.startActivity(intent);
                } catch (Throwable e) {
                    AppLog.INSTANCE.error(e, "Failed to open gallery app");
                    AppUtilsKt.showDomainError(mainActivity, ResourceRefQ.INSTANCE);
                }
                return NoResult.INSTANCE;
            default:
                // The same fragment serves as the owner, as the source of the view model and as
                // the argument to the share controller builder.
                return ControllerBuilders.create((ShareDialogFragment) target, ((ShareDialogFragment) target).getViewModel(), new ShareControllerBuilder((ShareDialogFragment) target));
        }
    }
}
