package app.main.navigation;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.main.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FolderSelectAction implements Function0 {
    public final Function1 $callback;
    public final EventBus.Event $folderHolder;

    public FolderSelectAction(Function1 function1, EventBus.Event folderHolder) {
        this.$callback = function1;
        this.$folderHolder = folderHolder;
    }

    @Override
    public final Object invoke() {
        // Assumes the holder is the OpenFolder case; any other event makes this cast
        // throw before the callback runs.
        Folder folder = ((EventBus.Event.OpenFolder) this.$folderHolder).getFolder();
        this.$callback.invoke(folder);
        return Unit.INSTANCE;
    }
}
