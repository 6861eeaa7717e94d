package com.dranovel.docscanner.ui.home

import android.os.Bundle
import android.view.View
import app.analytics.Events
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.BaseMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import databinding.FragmentHomeBinding
import app.ui.epoxy.DocumentItemView2
import app.homescreen.HomeViewModel
import java.lang.ref.WeakReference
import app.main.navigation.MainPurchasingViewModel
import app.main.navigation.TabHostToDocumentDirections
import main.TabHostViewModel
import navigation.navigateSafe
import shared.AdBannerHost
import shared.AdViewModel
import shared.scrollToStart
import shared.setupDialog
import tabhost.findTabHostFragment

class HomeFragment :
  BaseAppFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
  BaseMavericksView,
  AdBannerHost {

  private val viewModel: HomeViewModel by fragmentViewModel()
  private val adViewModel: AdViewModel by fragmentViewModel()
  private val mainPurchasingViewModel: MainPurchasingViewModel by activityViewModel()
  private val tabHostViewModel: TabHostViewModel by activityViewModel()

  // The recycler view of the previous view, so that it can be released when the view is recreated.
  private var recyclerViewRef: WeakReference<EpoxyRecyclerView>? = null

  /**
   * Lazy, so the builder reads documentListener only when a build runs, after construction; the
   * one controller is reused across view recreations.
   */
  private val controller by lazy {
    epoxyController2 { state ->
      val documents = state.documents()

      if (documents != null) {
        documents.forEachIndexed { i, document ->
          documentItem2 {
            // Ids come from the document id, so items stay stable across rebuilds; two documents
            // with the same id would clash.
            id("document_${document.id}")
            listener(documentListener)
            document(document)
            editMode(false)
            first(i == 0)
            // With a single document, first and last are both true.
            last(i == documents.size - 1)
          }
        }
      }
    }
  }

  private val documentListener = object : DocumentItemView2.Listener {
    override fun onDocumentClick(document: Document) {
      Events.homeEvents.homeBannerEvent("item").click()
      // Without a tab host fragment, the click does nothing.
      findTabHostFragment()?.let { tabHostFragment ->
        tabHostFragment.navigateSafe(
          TabHostToDocumentDirections(
            DocumentFragment.Arguments(
              TransitionOptions.SharedAxis(0, false).apply {
                applyTransition(tabHostFragment)
              },
              document.id,
              false,
            ),
          ),
        )
      }
    }

    override fun onMoreClick(document: Document) {
      Events.homeEvents.homeBannerEvent("itemMore").click()
      DocumentMenuDialogFragment.newInstance(document.id)
        .setupDialog(childFragmentManager)
    }
  }

  override fun scrollToTop() {
    // No-op when the view is not created.
    bindingOrNull?.let {
      it.recyclerView.scrollToStart()
      it.appBar.updateLifted(false, true)
    }
  }

  override fun invalidate() {
    controller.requestModelBuild()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    adViewModel.onHostViewDestroyed()
  }

  override fun onPause() {
    super.onPause()
    adViewModel.setPaused(paused = true)
  }

  override fun onResume() {
    super.onResume()
    adViewModel.setPaused(paused = false)
    adViewModel.onHostResumed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      addButton.root.setOnClickListener {
        // The add button reuses the item click path with Document.EMPTY, so it logs the same
        // "item" event.
        documentListener.onDocumentClick(Document.EMPTY)
      }

      appBar.setLiftOnScrollTargetView(recyclerView)
    }

    // The previous view's recycler, if it has not been collected yet, gets p0() before the shared
    // controller is attached to the new recycler.
    recyclerViewRef?.get()?.p0()
    binding.recyclerView.setControllerAndBuildModels(controller)
    // Held weakly so this field never keeps a destroyed view alive.
    recyclerViewRef = WeakReference(binding.recyclerView)
  }
}
