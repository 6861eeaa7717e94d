/*
 * Returns one of three lazily computed values chosen by type, casting target differently in each
 * case.
 */
package app.ui.epoxy;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class LazyValueProvider implements functions.NullaryFunction {
    public final int type;
    public final Object target;

    public LazyValueProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return state.StateFactory.create((Context) target);
            case 1: {
                Drawable drawable = compat.ContextResources.getDrawable((Context) target, 2131230974);
                // Anything other than a BitmapDrawable, null included, yields null.
                return (drawable instanceof BitmapDrawable) ? (BitmapDrawable) drawable : null;
            }
            default:
                signature.SignatureStorage storage = (signature.SignatureStorage) target;
                // This only builds a path under the app's files directory; constructing a File
                // does not create the directory.
                return new File(storage.context.getFilesDir(), "example_signature_images");
        }
    }
}
