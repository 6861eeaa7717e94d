/*
 * Shows the home tab's document list in an Epoxy recycler and sends item taps either to the
 * document screen or to a per-document menu dialog. Each Mavericks state change calls invalidate,
 * which asks the one controller to rebuild its models. The ad view model follows the lifecycle: it
 * is paused on pause, unpaused and asked to load on resume, and notified when the view is
 * destroyed. The controller is created lazily and outlives any single view, so onViewCreated
 * detaches it from the previous recycler before attaching it to the new one.
 */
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
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.AdViewModel
import com.dranovel.docscanner.ui.shared.simpleController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import databinding.FragmentHomeBinding
import app.ui.epoxy.DocumentItemView2
import app.homescreen.HomeEpoxyBuilder
import app.homescreen.HomeViewModel
import java.lang.ref.WeakReference
import app.main.navigation.MainPurchasingViewModel
import app.main.navigation.TabHostToDocumentDirections
import app.main.navigation.WorkbenchViewModel
import app.ui.navigateSafe
import tabhost.findTabHostFragment
import tabs.TabPage
import tabs.scrollToTop

class HomeFragment :
  BaseAppFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
  AppMavericksView,
  TabPage {

  /**
   * These two view models are scoped to this fragment, while the next two are activity-scoped and
   * shared with the activity's other fragments.
   */
  private val viewModel: HomeViewModel by fragmentViewModel()
  val adViewModel: AdViewModel by fragmentViewModel()
  private val mainPurchasingViewModel: MainPurchasingViewModel by activityViewModel()
  val tabHostViewModel: WorkbenchViewModel by activityViewModel()

  // The recycler view of the previous view, so that it can be released when the view is recreated.
  private var recyclerViewRef: WeakReference<EpoxyRecyclerView>? = null

  /**
   * It is built once per fragment instance, not per view, so a recreated view reuses the same
   * controller.
   */
  private val controller by lazy {
    simpleController(viewModel, adViewModel, mainPurchasingViewModel, HomeEpoxyBuilder(this))
  }

  val documentListener: DocumentItemView2.Listener = object : DocumentItemView2.Listener {
    // Nothing happens when no tab host fragment is found; otherwise the shared-axis transition is
    // applied to the tab host before navigating.
    override fun onDocumentClick(document: Document) {
      Events.HomeEvents.homeBannerEvent("item").send()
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
      Events.HomeEvents.homeBannerEvent("itemMore").send()
      DocumentMenuDialogFragment.newInstance(document.id)
        .show(childFragmentManager, null)
    }
  }

  /**
   * It does nothing while there is no view; otherwise it scrolls the list to the top and resets
   * the app bar to its unlifted state.
   */
  override fun onRefresh() {
    bindingOrNull?.let {
      scrollToTop(it.recyclerView)
      it.appBar.setLifted(false)
    }
  }

  override fun invalidate() {
    controller.requestModelBuild()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    adViewModel.onViewDestroyed()
  }

  override fun onPause() {
    super.onPause()
    adViewModel.setPaused(paused = true)
  }

  override fun onResume() {
    super.onResume()
    adViewModel.setPaused(paused = false)
    adViewModel.loadAdIfNeeded()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      addButton.root.setOnClickListener {
        // The add button reuses the item-click path with Document.EMPTY, so it opens the document
        // screen with that document's id.
        documentListener.onDocumentClick(Document.EMPTY)
      }

      // The app bar lifts according to the recycler's scroll position.
      appBar.liftOnScrollTargetViewId = recyclerView.id
    }

    // The previous view's recycler, if it has not been collected yet, lets go of the controller (clear()) before the shared
    // controller is attached to the new recycler.
    recyclerViewRef?.get()?.clear()
    binding.recyclerView.setControllerAndBuildModels(controller)
    // It is held weakly so this fragment does not keep a destroyed view alive.
    recyclerViewRef = WeakReference(binding.recyclerView)
  }
}
