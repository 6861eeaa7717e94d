/*
 * Holds the result screen's state, starting from the document passed in the fragment arguments and
 * then following that document's updates. The companion factory takes the arguments and gets the
 * use case from the activity's dependency container to build the view model. The init block
 * collects the use case's flow for the document id into the state. The three feedback handlers
 * each mark the feedback as finished; the positive and negative ones send a click event first.
 */
package com.dranovel.docscanner.ui.result

import app.document.usecase.GetDocumentUseCase
import app.result.ResultState
import app.analytics.Events
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class ResultViewModel(
  initialState: ResultState,
  private val documentId: Long,
  private val getDocumentUseCase: GetDocumentUseCase,
) : MavericksViewModel<ResultState>(initialState) {

  companion object : MavericksViewModelFactory<
    ResultViewModel,
    ResultState,
    > {
    override fun create(
      viewModelContext: ViewModelContext,
      state: ResultState,
    ): ResultViewModel {
      val owner = viewModelContext.activity
      val arguments = viewModelContext.args<ResultFragment.Arguments>()
      // Resolved lazily, but read at once when passed to the constructor below.
      val getDocumentUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        owner.get<GetDocumentUseCase>()
      }
      return ResultViewModel(
        state.copy(cachedDocument = arguments.document),
        arguments
          .document
          .id,
        getDocumentUseCase
      )
    }
  }
  /** The feedback card's close button: the card goes. */
  fun onFeedbackButtonClick() {
    setState { copy(feedbackFinished = true) }
  }

  fun onFeedbackPositiveClick() {
    Events.ResultEvents.click("feedbackPositive").send()
    setState { copy(feedbackFinished = true) }
  }

  fun onFeedbackNegativeClick() {
    Events.ResultEvents.click("feedbackNegative").send()
    setState { copy(feedbackFinished = true) }
  }

  init {
        // Observe document changes
    viewModelScope.launch {
      getDocumentUseCase(documentId)
        .debounce(100L)
        .collectLatest { documentResult ->
          setState { copy(documentResult = documentResult) }
        }
    }
  }
}
