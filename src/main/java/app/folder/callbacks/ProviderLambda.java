package app.folder.callbacks;

import L.B0_2;

import android.content.Context;

import app.ads.admob.AdMobBannerViewHolder;
import app.backup.restore.RestoreDataUseCase;
import app.databinding.SignatureEditorBinding;
import app.files.TempFileManager;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;
import com.dranovel.docscanner.ui.folder.FolderViewModel;
import com.dranovel.docscanner.ui.imagepicker.ImageViewHolder;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import java.io.ByteArrayInputStream;
import java.io.File;

import localization2.LocaleManager;
import localization2.LocalizedApplication;

/**
 * Zero-argument supplier whose result depends on kind, with receiver cast to a different type for
 * each case. Depending on kind it wraps a FolderViewModel's action channel in Xb.c_2, calls B0_2.d
 * on a context, builds the my_temp_files cache subfolder, or opens a ByteArrayInputStream over a
 * byte array. Other kinds return a content resolver, fetch a transparent signature bitmap, create
 * a LocaleManager, or run the check-in action. A receiver of the wrong type for its kind fails
 * with ClassCastException.
 */
public final class ProviderLambda implements Jb.a_2 {
    /**
     * Values 0 to 7 select their own cases; any other value falls through to the banner view
     * holder case.
     */
    public final int kind;
    public final Object receiver;

    public ProviderLambda(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // Jb.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FolderViewModel receiver = (FolderViewModel) this.receiver;
                Wb.d_2 actionChannel = receiver.actionChannel;
                return new Xb.c_2<>(actionChannel);
            case 1:
                return B0_2.d(((ImageViewHolder) this.receiver).context);
            case 2:
                TempFileManager receiver2 = (TempFileManager) this.receiver;
                // Only the File object is built here; the directory is not created on disk.
                return new File(receiver2.context.getCacheDir(), "my_temp_files");
            case 3:
                // ByteArrayInputStream reads the receiver array itself, so later changes to that
                // array show through in the stream.
                return new ByteArrayInputStream((byte[]) this.receiver);
            case 4:
                return ((RestoreDataUseCase) this.receiver).application.getContentResolver();
            case 5:
                Qb.h_2<Object>[] kPropertyArr = SignaturePadFragment.$$delegatedProperties;
                p2.a_2 binding = ((SignaturePadFragment) this.receiver).binding;
                Kb.m_2.b(binding);
                return ((SignatureEditorBinding) binding).signaturePad.getTransparentSignatureBitmap();
            case 6:
                LocalizedApplication localizedApplication = LocalizedApplication.instance;
                return new LocaleManager((LocalizedApplication) this.receiver);
            case 7:
                Qb.h_2<Object>[] kPropertyArr2 = CheckInFragment.$$delegatedProperties;
                CheckInFragment receiver3 = (CheckInFragment) this.receiver;
                // This case runs onCheckInAction for its effect and returns vb.A_2.a instead of a
                // produced value.
                receiver3.onCheckInAction();
                return vb.A_2.a;
            default:
                return B0_2.d((Context) ((AdMobBannerViewHolder) this.receiver).lazyFirst.getValue());
        }
    }
}
