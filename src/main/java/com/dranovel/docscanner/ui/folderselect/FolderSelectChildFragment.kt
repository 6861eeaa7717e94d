/*
 * Shows a list of folders inside a folder-picking screen and turns taps on them into navigation on
 * the parent picker. Mavericks calls invalidate when state changes, and the Epoxy controller then
 * rebuilds its models from this fragment's view model, passing in the click listener. Taps are
 * checked against the parent FolderSelectFragment's selected ids before its view model opens the
 * folder.
 */
package com.dranovel.docscanner.ui.folderselect

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.databinding.FragmentFolderSelectChildBinding
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import app.features.showDomainErrorFromFragment
import app.ui.epoxy.FolderItemView2
import app.util4.StyleResM
import kotlinx.parcelize.Parcelize

class FolderSelectChildFragment :
  BaseAppFragment<FragmentFolderSelectChildBinding>(FragmentFolderSelectChildBinding::inflate),
  AppMavericksView {

  /**
   * Parcelize generates the Parcelable implementation, so an instance can be stored in a Bundle.
   */
  @Parcelize
  data class Arguments(val folder: Folder?, val folderDepth: Int) : Parcelable

  private val viewModel: FolderSelectChildViewModel by fragmentViewModel()

  /**
   * Skips locking because the controller is only reached from view callbacks on the main thread.
   */
  private val epoxyController by lazy(LazyThreadSafetyMode.NONE) {
    MavericksEpoxyController { viewModel.buildModels(this, listener) }
  }

  private val listener =
    object : FolderItemView2.Listener {
      override fun onFolderLongClick(folder: Folder) {
        // no-op
      }

      override fun onFolderClick(folder: Folder) {
        // Taps do nothing when this fragment is not hosted by a FolderSelectFragment.
        val fragment = parentFragment as? FolderSelectFragment ?: return
        // A folder that is part of the current selection can't be opened here
        if (fragment.args.selectedEntityIds.any { it == folder.entityId }) {
          fragment.showDomainErrorFromFragment(StyleResM)
          return
        }
        fragment.viewModel.openFolder(folder)
      }

      override fun onMoreClick(folder: Folder) {
        // no-op
      }
    }

  override fun invalidate() {
    epoxyController.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Attaches the controller and runs the first build, so the list fills before any state change
    // calls invalidate.
    binding.recycler.setControllerAndBuildModels(epoxyController)
  }

  companion object
}
