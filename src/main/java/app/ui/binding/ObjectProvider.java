/*
 * Produces an object on demand from the target given at construction, with kind selecting one of
 * nine recipes. They cover launching the purchase flow from the document edit screen, building
 * state holders for a context or a result fragment, loading a drawable or a color from resources,
 * wrapping a view model's event channel as a flow, naming the image store directory, and starting
 * a camera permission request. The target is cast to the type each case needs.
 */
package app.ui.binding;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.features.PurchasingLauncherKt;
import app.imagecrop.CropEditResources;
import app.image2.ImageStoreImpl;
import app.util.DensityUtils;
import ui.clock.ContextUtils;

import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorViewModel;

import java.io.File;

import channels.Channel;
import compat.ResourceCompat;
import core.Unit;
import flows.ChannelFlow;
import functions.NullaryFunction;
import internal.Intrinsics;
import reflect.KProperty;
import state.StateFactory;

public final class ObjectProvider implements NullaryFunction {
    /**
     * Values 0 through 7 each have a case; any other value requests the camera permission.
     */
    public final int kind;
    public final Object target;

    public ObjectProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DocumentEditFragment.$$delegatedProperties;
                FragmentActivity requireActivity = ((DocumentEditFragment) target).requireActivity();
                Intrinsics.checkNotNullExpression(requireActivity, "requireActivity(...)");
                // Launching is a side effect of invoke: every call starts the purchase flow again
                // and the result is Unit.
                PurchasingLauncherKt.launchPurchasing(requireActivity, "document_edit", false, 28);
                return Unit.INSTANCE;
            }
            case 1:
                return StateFactory.forContext((Context) target);
            case 2: {
                KProperty<Object>[] delegatedProperties = FolderFragment.$$delegatedProperties;
                // Drawable resource id
                return ResourceCompat.getDrawable(((FolderFragment) target).requireContext(), 2131231049);
            }
            case 3:
                return ContextUtils.getContextColor(2131100393, ((CropEditResources) target).context);
            case 4: {
                Channel eventChannel = ((MainViewModel) target).eventChannel;
                // Each invoke wraps the same channel in a new ChannelFlow, so two invokes give two
                // separate flow objects over one channel.
                return new ChannelFlow<>(eventChannel);
            }
            case 5:
                // Points at the "image_store" child of the app's private files directory; creating
                // a File object does not create the directory on disk.
                return new File(((ImageStoreImpl) target).context.getFilesDir(), "image_store");
            case 6: {
                KProperty<Object>[] delegatedProperties = ResultFragment.$$delegatedProperties;
                return StateFactory.forFragment((ResultFragment) target);
            }
            case 7: {
                Channel events = ((SignatureEditorViewModel) target).events;
                // Same wrapping as kind 4, here over the signature editor's events channel.
                return new ChannelFlow<>(events);
            }
            default: {
                KProperty<Object>[] delegatedProperties = CameraFragment.$$delegatedProperties;
                // No permissions beyond CAMERA are asked for, so the extra array is empty.
                String[] otherPermissions = new String[0];
                // The request is started and its result returned as the provided object.
                return DensityUtils.permissionRequest((CameraFragment) target, "android.permission.CAMERA", otherPermissions).request();
            }
        }
    }
}
