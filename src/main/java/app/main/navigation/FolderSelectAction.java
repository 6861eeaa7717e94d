package app.main.navigation;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.main.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FolderSelectAction implements Function0 {
    public final Lambda $callback;
    public final EventBus.ResourceMeasurement $folderHolder;

    public FolderSelectAction(Function1 function1, EventBus.ResourceMeasurement folderHolder) {
        this.$callback = (Lambda) function1;
        this.$folderHolder = folderHolder;
    }

    @Override
    public final Object invoke() {
        // Assumes the holder is the OpenFolder case; any other ResourceMeasurement makes this cast
        // throw before the callback runs.
        Folder folder = ((EventBus.ResourceMeasurement.OpenFolder) this.$folderHolder).folder;
        ((Function1) this.$callback).invoke(folder);
        return Unit.INSTANCE;
    }
}
