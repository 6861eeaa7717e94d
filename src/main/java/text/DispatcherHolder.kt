package text

import dispatch.CoroutineDispatcher2
import dispatch.Dispatchers
import loader.LoadAdContinuation

object DispatcherHolder {

    init {
        // Touches the dispatcher registry before the main dispatcher is read.
        Dispatchers.defaultScheduler
    }

    /**
     * Kotlin runs initializers in declaration order, so this is read after the init block.
     */
    @JvmField
    val mainDispatcher: CoroutineDispatcher2 =
        LoadAdContinuation.dispatcher
}
