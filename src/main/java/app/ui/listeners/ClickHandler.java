/*
 * Maps a view click to one of four actions according to kind, casting owner to the type that
 * branch expects. One branch closes the page note dialog, and another rotates the editor page
 * right after logging the event. A third invokes an optional ad fallback callback, and the default
 * closes the add pages sheet and reports the gallery as the chosen page source to its parent
 * fragment.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Events;
import app.imageeditor.RotateRightRef;
import app.ui.epoxy.NativeAdItemView;

import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

// Click listeners for several screens; kind selects which one runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 2 have their own branch and anything else runs the gallery branch. owner must
     * match the branch's type or the cast fails at click time.
     */
    public final int kind;
    public final Object owner;

    public ClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DocumentPageTitleMemoDialogFragment.Companion companion = DocumentPageTitleMemoDialogFragment.Companion;
                ((DocumentPageTitleMemoDialogFragment) owner).dismissAllowingStateLoss();
                return;
            }
            case 1: {
                // The fallback callback is optional; when it is null the click is ignored.
                Function0<Unit> callback = ((NativeAdItemView) owner).onFallbackAdClick;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 2: {
                KProperty[] kPropertyArr = ImageEditorFragment.delegates;
                ImageEditorFragment fragment = (ImageEditorFragment) owner;
                fragment.getClass();
                Events.ImageEditorEvents.instance.event("rotateRight").log();
                fragment.rotatePage(RotateRightRef.instance);
                return;
            }
            default: {
                AddPagesDialogFragment.Companion companion2 = AddPagesDialogFragment.Companion;
                AddPagesDialogFragment dialog = (AddPagesDialogFragment) owner;
                dialog.getClass();
                Events.AddPagesEvents.instance.event("gallery").log();
                // The event is logged and the dialog dismissed first. The source is reported only
                // if the parent fragment implements Listener; otherwise the choice goes nowhere.
                dialog.dismissAllowingStateLoss();
                Fragment parentFragment = dialog.getParentFragment();
                AddPagesDialogFragment.Listener listener = parentFragment instanceof AddPagesDialogFragment.Listener ? (AddPagesDialogFragment.Listener) parentFragment : null;
                if (listener != null) {
                    listener.onSourceSelected(AddPagesDialogFragment.PageSource.Gallery);
                    return;
                }
                return;
            }
        }
    }
}
