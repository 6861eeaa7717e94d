package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least in the given state; collection restarts each time
 * the owner enters the state again (the work is done upstream, in onEach).
 */
fun <T> Flow<T>.collectLatestIn(owner: LifecycleOwner, state: Lifecycle.State): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { collectLatest { } }
    }
