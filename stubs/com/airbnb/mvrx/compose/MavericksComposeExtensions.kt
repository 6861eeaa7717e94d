// Stand-in for mavericks-compose (com.airbnb.android:mavericks-compose, not served at the versions
// asked): the view model of the fragment that hosts the composition, and a state selector as
// Compose state. Only the members the app calls.
@file:OptIn(InternalMavericksApi::class)

package com.airbnb.mvrx.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.withState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The view model of the fragment whose view holds this composition, under the same key as
 * fragmentViewModel(), so both give the same instance.
 */
@Composable
inline fun <reified VM : MavericksViewModel<S>, reified S : MavericksState> mavericksViewModel(): VM {
    val view = LocalView.current
    return remember(view) {
        val fragment = view.findFragment<Fragment>()
        @Suppress("DEPRECATION")
        val args = fragment.arguments?.get(Mavericks.KEY_ARG)
        MavericksViewModelProvider.get(
            VM::class.java,
            S::class.java,
            FragmentViewModelContext(fragment.requireActivity(), args, fragment),
            VM::class.java.name,
        )
    }
}

/**
 * The selected part of the state, updated whenever it changes.
 */
@Composable
fun <VM : MavericksViewModel<S>, S : MavericksState, O> VM.collectAsState(mapper: (S) -> O): State<O> {
    val updatedMapper by rememberUpdatedState(mapper)
    val mappedFlow = remember(this) { stateFlow.map { updatedMapper(it) }.distinctUntilChanged() }
    return mappedFlow.collectAsState(initial = withState(this) { updatedMapper(it) })
}
