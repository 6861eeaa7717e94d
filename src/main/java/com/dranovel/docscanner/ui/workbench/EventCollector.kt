/*
 * Handles workbench view model events for the workbench fragment. A ResultEvent records analytics
 * and hands the entry back to the view model. A NavigateEvent moves to the result or document
 * screen, and an ErrorEvent shows the domain error. For both event kinds, any entry other than
 * DocumentCreated or PagesAdded shows a general failure and returns home.
 */
package com.dranovel.docscanner.ui.workbench

import app.analytics.Events
import com.google.android.material.transition.MaterialSharedAxis
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.main.EventBus as MainEventBus
import com.dranovel.docscanner.ui.result.ResultFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel.WorkbenchEvent
import app.workbench.DocumentEvent as WorkbenchEntry
import app.util4.GeneralFailure
import app.features.showDomainError
import app.ui.navigateSafe
import app.ui.navigateToHome
import app.workbench4.ActionToDocumentFragmentPop as ToDocumentDirections
import app.workbench4.ActionToResultFragment as ToResultDirections

class EventCollector(private val fragment: WorkbenchFragment) {
    suspend fun collect(event: WorkbenchEvent) {
        when (event) {
            is WorkbenchEvent.NavigateEvent -> {
                when (val result = event.workbenchResult) {
                    is WorkbenchEntry.DocumentCreated -> {
                        val doc = result.document
                        // A new document leaves on the Y axis. The same options are set as this
                        // fragment's exit transition before navigating, and are also passed to the
                        // result screen so both sides match.
                        val transitionOptions = TransitionOptions.SharedAxis(MaterialSharedAxis.Y, false)
                        transitionOptions.applyExitTransition(fragment)
                        // The third argument is the negation of shouldNavigate, so it is true
                        // exactly when the workbench will not also navigate back to its source.
                        fragment.navigateSafe(
                            ToResultDirections(
                                ResultFragment.Arguments(transitionOptions, doc, !event.shouldNavigate)
                            )
                        )
                        if (event.shouldNavigate) {
                            fragment.navigateBackToSource()
                        }
                    }
                    is WorkbenchEntry.PagesAdded -> {
                        val documentId = result.document.id
                        // Added pages lead to the document screen on the X axis, opened by
                        // document id with the third argument fixed to true.
                        val transitionOptions = TransitionOptions.SharedAxis(MaterialSharedAxis.X, false)
                        transitionOptions.applyExitTransition(fragment)
                        fragment.navigateSafe(
                            ToDocumentDirections(
                                DocumentFragment.Arguments(transitionOptions, documentId, true)
                            )
                        )
                        if (event.shouldNavigate) {
                            fragment.navigateBackToSource()
                        }
                        // Posted on the main event bus after every PagesAdded navigation, whether
                        // or not the source was popped.
                        fragment.mainEvents.post(MainEventBus.Event.BackEvent)
                    }
                    else -> {
                        fragment.showDomainError(GeneralFailure)
                        fragment.navigateToHome()
                    }
                }
            }
            is WorkbenchEvent.ResultEvent -> {
                when (val result = event.result) {
                    is WorkbenchEntry.DocumentCreated -> {
                        Events.WorkbenchEvents.event("create").send()
                        // Only document creation bumps the creation counter; adding pages does
                        // not.
                        fragment.documentCounter.incrementDocumentCreationCount()
                        // No navigation happens here; the view model receives the entry along with
                        // the fragment's shouldNavigateBack flag.
                        fragment.viewModel.submitResult(fragment.shouldNavigateBack, result)
                    }
                    is WorkbenchEntry.PagesAdded -> {
                        Events.WorkbenchEvents.event("addPages").send()
                        fragment.viewModel.submitResult(fragment.shouldNavigateBack, result)
                    }
                    else -> {
                        fragment.showDomainError(GeneralFailure)
                        fragment.navigateToHome()
                    }
                }
            }
            is WorkbenchEvent.ErrorEvent -> {
                fragment.showDomainError(event.error)
            }
        }
    }
}
