/*
 * Sends an openPdf analytics event, then asks the system to show the captured file in a PDF viewer
 * through a content URI from the app's FileProvider. Any failure is logged and reported to the
 * user as a domain error, and the action still returns Unit.
 */
package app.main.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dranovel.docscanner.ui.main.MainActivity;
import app.analytics.Events;
import app.features.AppUtilsKt;
import app.util4.ResourceRefQ;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import timber.log.Timber;

public final class PdfOpenAction implements Function0 {
    public final MainActivity $activity;
    public final File $file;

    public PdfOpenAction(MainActivity mainActivity, File file) {
        this.$activity = mainActivity;
        this.$file = file;
    }

    @Override
    public final Object invoke() {
        File file = this.$file;
        // The event is sent before the attempt, so it is counted even when opening fails.
        Events.MainEvents.INSTANCE.event("openPdf").send();
        Context context = this.$activity;
        context.getClass();
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, which the catch below handles.
            Uri uri = FileProvider.getUriForFile(context, "com.dranovel.docscanner.fileprovider", file);
            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(1);
            intent.addFlags(268468224);
            context.startActivity(intent);
        } catch (Throwable e) {
            Timber.Forest.d(e, "Failed to open pdf file");
            AppUtilsKt.showDomainError(context, ResourceRefQ.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
