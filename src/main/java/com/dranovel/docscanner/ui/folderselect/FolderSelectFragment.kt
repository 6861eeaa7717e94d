/*
 * Runs a folder-picker screen with a toolbar, a breadcrumb list, a container holding one child
 * fragment per folder level, and a submit button. Each part follows one view-model property:
 * `folderStack` swaps the child fragment, `folders` rebuilds the breadcrumb, `title` and `path`
 * fill the toolbar, and `canSubmit` enables the button. Child fragments are cached in a map keyed
 * by folder id, and that map is saved and restored through the child fragment manager. Back
 * presses pop one level while the state allows going up, and otherwise leave the screen.
 */
package com.dranovel.docscanner.ui.folderselect

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentFolderSelectBinding
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import app.folderselect.FolderSelectState
import app.ui.epoxy.HomeSectionHeaderModel
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import backpress.BackPressHandler
import insets.doOnApplyWindowInsets
import java.util.ArrayList
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class FolderSelectFragment :
  BaseAppFragment<FragmentFolderSelectBinding>(FragmentFolderSelectBinding::inflate),
  BackPressHandler,
  AppMavericksView {

  internal val args: Arguments by args()

  internal val viewModel: FolderSelectViewModel by fragmentViewModel()

  private val controller: MavericksEpoxyController by lazy {
    createEpoxyController()
  }

  // Build listener of the current view; removed when the view is destroyed
  private var modelBuildListener: OnModelBuildFinishedListener? = null

  // Child fragments keyed by folder id; a null key is the root folder
  private val fragments = mutableMapOf<Long?, Fragment>()

  /**
   * Launch arguments parceled by hand, so the write order in `writeToParcel` and the read order in
   * `createFromParcel` must stay identical.
   */
  data class Arguments(
    val transitionOptions: TransitionOptions,
    val requestKey: String?,
    val baseFolderId: Long?,
    val selectedEntityIds: List<EntityId>,
  ) : Parcelable {

    companion object {
      @JvmField
      val CREATOR =
        object : Parcelable.Creator<Arguments> {

          // Reads the transition options, the request key, a presence flag followed by the folder
          // id only when the flag is non-zero, then a count and that many `EntityId`s; for
          // example, id 42 arrives as 1 then 42, while null arrives as a lone 0.
          override fun createFromParcel(parcel: Parcel) =
            Arguments(
              parcel.readParcelable(Arguments::class.java.classLoader)!!,
              parcel.readString(),
              parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
              parcel.readInt().let { size ->
                ArrayList<EntityId>(size).apply {
                  repeat(size) {
                    this += EntityId.CREATOR.createFromParcel(parcel)
                  }
                }
              },
            )

          override fun newArray(size: Int) = arrayOfNulls<Arguments?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeParcelable(transitionOptions, flags)
      dest.writeString(requestKey)
      // The flag goes first so that a null id writes no long at all; the reader checks it before
      // reading one.
      dest.writeInt(baseFolderId?.let { 1 } ?: 0)
      baseFolderId?.let { dest.writeLong(it) }
      dest.writeInt(selectedEntityIds.size)
      for (id in selectedEntityIds) {
        id.writeToParcel(dest, flags)
      }
    }
  }

  /**
   * Returns true on both paths, so this fragment always consumes the back press: either by popping
   * a folder level or by navigating up.
   */
  override fun onBackPressed(): Boolean {
    if (withState(viewModel) { it.canGoUp }) {
      viewModel.updateState { popFolder() }
      return true
    }
    navigateUpSafe()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    args.transitionOptions.applyTransition(this)

    // Only a recreated fragment has a saved map to restore; on first creation the map starts
    // empty.
    if (savedInstanceState != null) {
      fragments.clear()
      // The count covers every key present at save time, including skipped levels, so some indices
      // have no saved fragment and the null check below passes over them.
      val count = savedInstanceState.getInt("_@ff_ct", 0)
      for (i in 0 until count) {
        val tag = "_@ff_$i"
        val parentTag = "_@ffp_$i"
        val f = childFragmentManager.getFragment(savedInstanceState, tag)
        if (f != null) {
          // Negative values stand for the null (root) key
          val parent =
            savedInstanceState.getLong(parentTag, -100L).takeIf { it >= 0L }
          fragments[parent] = f
          Timber.d("restoreFragmentStates: restoring: $parent -> $f")
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Save child fragment states
    val fragKeys = fragments.keys.toList()
    for (i in fragKeys.indices) {
      val itemId = fragKeys[i]
      val f = fragments[itemId]
      // A level that was gone back from is no longer in the manager and has no state to save.
      if (f != null && f.isAdded) {
        val tag = "_@ff_$i"
        val parentTag = "_@ffp_$i"
        childFragmentManager.putFragment(outState, tag, f)
        // The root's null key is stored as -100 and read back as null because it is negative, so
        // only non-negative folder ids keep their own key across the round trip.
        outState.putLong(parentTag, itemId ?: -100L)
        Timber.d("saveFragmentStates: saving: $itemId -> $f")
      }
    }
    outState.putInt("_@ff_ct", fragKeys.size)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.bottomBar.doOnApplyWindowInsets { v, _, insets ->
      v.updatePadding(bottom = insets.bottom)
    }

    viewModel.onEach(FolderSelectState::title) { title ->
      binding.toolbar.title = title ?: getString(R.string.folderSelect_root)
    }

    binding.toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    viewModel.onEach(FolderSelectState::path) { path ->
      binding.toolbar.subtitle = path
    }

    binding.recyclerView.itemAnimator = null
    binding.recyclerView.setControllerAndBuildModels(controller)
    // After each model build, scrolls to the last breadcrumb so the deepest level is visible; the
    // root plus two folders gives 3 items and a scroll to position 2.
    val listener = OnModelBuildFinishedListener {
      val count = controller.adapter.itemCount
      if (count > 0) {
        binding.recyclerView.scrollToPosition(count - 1)
      }
    }
    // Kept so `onDestroyView` can detach it, because the lazy controller lives as long as the
    // fragment while this listener uses the current view's binding.
    modelBuildListener = listener
    controller.addModelBuildListener(listener)

    viewModel.onEach(FolderSelectState::folders) {
      controller.requestModelBuild()
    }

    viewModel.onEach(FolderSelectState::folderStack) { folderStack ->
      val folder = folderStack.lastOrNull()
      // Going back to a level reuses its cached fragment instead of building a new one; an empty
      // stack gives a null folder and so the root's null key.
      val fragment =
        fragments.getOrPut(folder?.folderId) { newInstance(folder, folderStack.size) }
      childFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commit()
    }

    // Starts disabled until the first `canSubmit` value arrives.
    binding.actionButton.isEnabled = false
    binding.actionButton.setOnClickListener {
      viewModel.submit()
    }

    viewModel.onEach(FolderSelectState::canSubmit) { canSubmit ->
      binding.actionButton.isEnabled = canSubmit
    }

    // A move closes the screen; a refused one shows its error. Collected only while the view is at least STARTED.
    launchInRepeatOnLifecycle(
      viewModel.events.onEach { SetupEventsCollector(this)(it) },
      viewLifecycleOwner,
      Lifecycle.State.STARTED,
    )
  }

  /**
   * Detaches the listener before the view goes, so later model builds do not scroll a destroyed
   * `RecyclerView`.
   */
  override fun onDestroyView() {
    modelBuildListener?.let { controller.removeModelBuildListener(it) }
    modelBuildListener = null
    super.onDestroyView()
  }

  /**
   * Left empty because every view update comes from the `onEach` subscriptions set up in
   * `onViewCreated`.
   */
  override fun invalidate() {}

  /** The breadcrumb: the root, then each level down to the current folder. */
  private fun createEpoxyController() =
    MavericksEpoxyController {
      val root = getString(R.string.folderSelect_root)
      // Level 0 is the root, followed by each folder in `folders`; for folders [A, B] this gives
      // models with ids 0, 1, 2 titled root, A, B, so each level keeps a stable id across
      // rebuilds.
      withState(viewModel) { state ->
        (listOf(root) + state.folders.map { it.name }).forEachIndexed { level, name ->
          HomeSectionHeaderModel().apply {
            id(level.toLong())
            title.setValue(name)
            assignedProps.set(0)
          }.addTo(this)
        }
      }
    }
}
