/*
 * Zero-argument callback switched by caseIndex. Index 0 opens a folder-creation dialog over a
 * DocumentsFragment, and 1 reads the "scanning_engine" enum preference with ScanEngineType.Basic
 * as its default. Index 2 builds a stroke Paint from CropEditResources, and any other index builds
 * an e1.o_2 from a CheckInReminderWorker's app context.
 */
package app.documentsui;

import android.graphics.Paint;

import androidx.fragment.app.FragmentManager;

import app.di.ScanSettingsStore;
import app.imagecrop.CropEditResources;
import app.ui.handlers.StateExtractor;
import app.ui.handlers.ViewStateReducer;
import com.dranovel.docscanner.platform.checkin.CheckInReminderWorker;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import dialogs.DialogUtils;
import scanner.ScanEngineType;

import Jb.Function0;
import Kb.Intrinsics;
import Qb.KProperty;
import vb.Unit;

public final class DocumentsProviderLambda implements Function0 {

    public final int caseIndex;

    public final Object target;

    public DocumentsProviderLambda(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    public final Object invoke() {
        Unit result = null;
        final Object target2 = this.target;
        switch (caseIndex) {
            case 0:
                KProperty[] properties = DocumentsFragment.delegatedProperties;
                DocumentsFragment documentsFragment = (DocumentsFragment) target2;
                Intrinsics.checkNotNullParameter(documentsFragment, "<this>");
                FolderCreateDialogFragment folderCreateDialogFragment = new FolderCreateDialogFragment();
                // The dialog gets Arguments holding null, turned into its argument Bundle by
                // A0.g_2.b.
                folderCreateDialogFragment.setArguments(A0.g_2.b(new FolderCreateDialogFragment.Arguments(null)));
                // Using the child fragment manager ties the dialog's lifecycle to this fragment
                // rather than to the activity.
                FragmentManager childFragmentManager = documentsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                DialogUtils.show(folderCreateDialogFragment, childFragmentManager);
                result = Unit.INSTANCE;
                return result;
            case 1:
                return ((ScanSettingsStore) target2).enumPref("scanning_engine", ScanEngineType.Basic, new StateExtractor(1), new ViewStateReducer(1));
            case 2:
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                CropEditResources cropEditResources = (CropEditResources) target2;
                // The stroke is twice the configured line width, so a lineWidth of 3.0 gives 6.0.
                paint.setStrokeWidth(cropEditResources.lineWidth * 2.0F);
                // handlePaint is a lazily resolved Number, read as an int colour value.
                paint.setColor(((Number) cropEditResources.handlePaint.getValue()).intValue());
                paint.setAntiAlias(true);
                return paint;
            default:
                return new e1.o_2(((CheckInReminderWorker) target2).appContext);
        }
    }
}
