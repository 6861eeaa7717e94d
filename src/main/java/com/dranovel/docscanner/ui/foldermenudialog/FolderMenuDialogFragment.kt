/*
 * Shows a bottom sheet for one folder, picked by the folderId in its arguments, with the folder's
 * name as title and two rows: rename and delete. The fragment-scoped view model loads the folder.
 * Its state fills the title through onEach and fills the Epoxy rows through the controller's build
 * block. Rename navigates to the rename dialog with the loaded folder. Delete hands the folderId
 * to the activity-scoped MainViewModel, so the deletion is run by a view model that outlives this
 * sheet.
 */
package com.dranovel.docscanner.ui.foldermenudialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import androidx.navigation.fragment.NavHostFragment
import app.ui.epoxy.MoreMenuItemViewModel
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.databinding.FragmentFolderMenuDialogBinding
import foldermenu.FolderRenameDialogState
import kotlinx.parcelize.Parcelize

class FolderMenuDialogFragment :
  BaseAppBottomSheetDialogFragment<FragmentFolderMenuDialogBinding>(FragmentFolderMenuDialogBinding::inflate),
  AppMavericksView {

  @Parcelize
  data class Arguments(val folderId: Long) : Parcelable

  private val viewModel: FolderMenuDialogViewModel by fragmentViewModel()

  private val mainViewModel: MainViewModel by activityViewModel()

  private val args: Arguments by args()

  private val controller by lazy {
    MavericksEpoxyController {
      val state = withState(viewModel) { it }
      // No rows are built until the folder has loaded, so the list stays empty while loading or if
      // the load gives null. The click handlers below capture this non-null state, so their !!
      // holds.
      if (state.folder == null) return@MavericksEpoxyController

      MoreMenuItemViewModel().apply {
        id("edit")
        setIconResource(R.drawable.ic_rename_24px)
        setTitle(R.string.folderMenuDialog_menuRename)
        setOnClick2 { _ ->
          NavHostFragment.findNavController(this@FolderMenuDialogFragment).navigate(
            R.id.action_folderRenameDialogFragment,
            FolderRenameDialogFragment.Arguments(state.folder!!).asMavericksArgs(),
          )
          dismiss()
        }
      }.addTo(this)

      MoreMenuItemViewModel().apply {
        id("delete")
        setIconResource(R.drawable.ic_delete_24px)
        setTitle(R.string.folderMenuDialog_menuDelete)
        setOnClick2 { _ ->
          dismiss()
          mainViewModel.deleteFolder(state.folder!!.folderId)
        }
      }.addTo(this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The top button only closes the sheet.
    binding!!.moreButton.setOnClickListener { dismiss() }

    // The title follows each change of the folder, including the null before loading.
    viewModel.onEach(FolderRenameDialogState::folder) {
      binding!!.titleTextView.text = it?.name
    }

    with(binding!!.itemsRecycler) {
      layoutManager = LinearLayoutManager(requireContext())
      itemAnimator = null
      setControllerAndBuildModels(controller)
    }
  }

  /**
   * Each call rebuilds both rows from the view model's current state, so the rows reappear once
   * the folder arrives.
   */
  override fun invalidate() {
    controller.requestModelBuild()
  }

  companion object {
    /**
     * The folderId is packed as Mavericks args, where both the args delegate and the view model
     * factory read it back.
     */
    fun newInstance(folderId: Long) =
      FolderMenuDialogFragment().apply { arguments = Arguments(folderId).asMavericksArgs() }
  }
}
