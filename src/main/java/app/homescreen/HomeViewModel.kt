/*
 * Keeps the home screen state in step with the recent-documents use case. The factory resolves the
 * use case through the activity and seeds the state with its current value. The init block then
 * copies each later emission into that state.
 */
package app.homescreen

import app.document.usecase.GetRecentDocumentsUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HomeViewModel(
    initialState: HomeState,
    getRecentDocumentsUseCase: GetRecentDocumentsUseCase,
) : MavericksViewModel<HomeState>(initialState) {

    companion object : MavericksViewModelFactory<HomeViewModel, HomeState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: HomeState,
        ): HomeViewModel {
            val activity = viewModelContext.activity

            // This is a lazy Koin delegate, so the lookup happens on first access, in the return
            // below.
            val getRecentDocumentsUseCase by activity.inject<GetRecentDocumentsUseCase>()

            // Start from the use case's current value rather than the empty default.
            return HomeViewModel(
                state.copy(recentDocumentsResult = getRecentDocumentsUseCase.recentDocuments.value),
                getRecentDocumentsUseCase = getRecentDocumentsUseCase,
            )
        }
    }

    init {
        // The collection runs inside viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            launch {
                // Each emitted result replaces the stored one whole, including errors, so the
                // screen always reflects the latest emission.
                getRecentDocumentsUseCase.recentDocuments.collect { result ->
                    setState {
                        copy(recentDocumentsResult = result)
                    }
                }
            }
        }
    }
}
