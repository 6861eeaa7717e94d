package com.dranovel.docscanner.ui.more

import android.os.Bundle
import android.view.View

import com.airbnb.mvrx.activityViewModel
import com.dranovel.docscanner.databinding.FragmentMoreBinding
import app.main.navigation.BadgeViewModel
import app.main.navigation.MainPurchasingViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController

import tabs.TabPage
import tabs.scrollToTop

class MoreFragment : BaseAppFragment<FragmentMoreBinding>(FragmentMoreBinding::inflate),
                     AppMavericksView, TabPage {

  /**
   * activityViewModel scopes this to the host activity, so sibling fragments share the instance.
   */
  private val mainPurchasingViewModel: MainPurchasingViewModel by activityViewModel()

  private val badgeViewModel: BadgeViewModel by activityViewModel()

  /**
   * The fragment view is read once, on first access. The controller keeps whatever view existed at
   * that moment.
   */
  private val epoxyController by lazy {
    val view = this@MoreFragment.view
    MavericksEpoxyController {
    }
  }

  override fun onRefresh() {
    // A local copy keeps the null check valid for the calls below.
    val currentBinding = binding
    if (currentBinding != null) {
      scrollToTop(currentBinding.epoxyRecyclerView)
      currentBinding.appBarLayout.setLifted(false)
    }
  }

  override fun invalidate() {
    epoxyController.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding is assumed non-null here. The app bar lifts according to the recycler's scroll
    // position.
    binding!!.appBarLayout.liftOnScrollTargetViewId = binding!!.epoxyRecyclerView.id
    binding!!.epoxyRecyclerView.setControllerAndBuildModels(epoxyController)
  }

}
