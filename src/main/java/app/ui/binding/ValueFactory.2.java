/*
 * Creates one value per call, selected by kind, from the target given at construction: a
 * controller-backed state for the document edit menu, a stroke Paint for crop editing, providers
 * for the application, a single-color ColorStateList, or a workbench state bound to its view
 * model. Each case casts the target to the type it needs.
 */
package app.ui.binding;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;

import app.imagecrop.CropEditResources;
import app.ui.extensions.Helpers;
import app.ui.handlers.FragmentLambda;
import ui.clock.ContextUtils;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import functions.NullaryFunction;
import reflect.KProperty;
import v2.Providers;

public final class ValueFactory implements NullaryFunction {
    public final int kind;
    public final Object target;

    public ValueFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
                DocumentEditMenuDialogFragment documentEditMenuDialogFragment = (DocumentEditMenuDialogFragment) target;
                documentEditMenuDialogFragment.getClass();
                // Kind 0 of ControllerBuilder adds the menu rows, so the state built here carries
                // the memo, share and delete entries.
                return Helpers.createState(documentEditMenuDialogFragment, new ControllerBuilder(documentEditMenuDialogFragment, 0));
            }
            case 1: {
                // Stroke style draws outlines only; color and width come from the crop resources,
                // the color from a lazy value read as a Number, and anti-aliasing smooths the
                // edges.
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                CropEditResources resources = (CropEditResources) target;
                paint.setColor(((Number) resources.strokeColor.getValue()).intValue());
                paint.setStrokeWidth(resources.strokeWidth);
                paint.setAntiAlias(true);
                return paint;
            }
            case 2:
                return Providers.forApplication((Application) target);
            case 3: {
                int defaultFlags = CustomImageButton.DEFAULT_FLAGS;
                // Color resource id
                return ColorStateList.valueOf(ContextUtils.getContextColor(2131099808, (Context) target));
            }
            default: {
                KProperty<Object>[] delegatedProperties = WorkbenchFragment.$$delegatedProperties;
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) target;
                // Same pattern as the search case in ShapeFactory, here with FragmentLambda kind 3
                // and the workbench view model.
                return Helpers.createStateWith(workbenchFragment, workbenchFragment.getViewModel(), new FragmentLambda(workbenchFragment, 3));
            }
        }
    }
}
