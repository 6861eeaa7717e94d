package app.di3;

import android.content.Context;

import app.backup2.BackupImageProcessor;
import app.document.ui.ImageProcessor;
import app.signature.SignatureStore;
import app.signature2.SignatureImageStoreHolder;
import docscanner.share.ShareFileWorkbench;
import pdfcreation.DatePatternFormatter;

import com.dranovel.docscanner.domain.document.share.ShareFilesUseCase;

/**
 * The selector picks what is built: 0 gives DatePatternFormatter, 1 gives
 * SignatureImageStoreHolder and 2 gives BackupImageProcessor. Any other value builds a
 * ShareFilesUseCase.
 */
public final class CameraDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public CameraDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new DatePatternFormatter((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new SignatureImageStoreHolder((SignatureStore) scope.a(null, Kb.C_2.a(SignatureStore.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // An ImageProcessor must be resolvable from the scope whenever this case runs. If
                // it is not, no BackupImageProcessor is created.
                return new BackupImageProcessor((ImageProcessor) scope.a(null, Kb.C_2.a(ImageProcessor.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ShareFilesUseCase((ShareFileWorkbench) scope.a(null, Kb.C_2.a(ShareFileWorkbench.class), null));
        }
    }
}
