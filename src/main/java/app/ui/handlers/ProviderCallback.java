/*
 * A no-argument callback with two kinds. Kind 0 loads a drawable using the document fragment's
 * context. Any other kind gives the file path named example_scan_temp_files inside the app's
 * internal files directory.
 */
package app.ui.handlers;

import com.dranovel.docscanner.ui.document.DocumentFragment;

import app.files.TempFileManager;
import functions.NullaryFunction;
import reflection.KProperty;
import resources.DrawableResources;

import java.io.File;

public final class ProviderCallback implements NullaryFunction {
    public final Object target;
    public final int kind;

    public ProviderCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                KProperty<Object>[] documentProperties = DocumentFragment.delegatedProperties;
                // Drawable resource id
                return DrawableResources.getDrawable(documentFragment.requireContext(), 2131231049);
            default:
                // Only a path is built here. Creating the File object does not create the
                // directory on disk.
                return new File(((TempFileManager) this.target).context.getFilesDir(), "example_scan_temp_files");
        }
    }
}
