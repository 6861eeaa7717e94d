/*
 * Hosts an image editor for the pages of a workbench held by a fragment-scoped view model. A
 * ViewPager2 shows one item fragment per page id, and a toolbar of filter, rotate, adjust, remove
 * and save buttons sends changes to the view model. Each button sends an analytics click event
 * before it acts. Filter changes mark the state dirty, which decides whether leaving asks for
 * confirmation. Saving sets a saving flag that drives a loading dialog, and the view model's
 * Finish event closes the screen.
 */
package com.dranovel.docscanner.ui.imageeditor

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.Events
import app.features.showDomainErrorFromFragment
import app.imageeditor.FilterPresets
import app.imageeditor.ImageEditorState
import app.imageeditor.LoadingDialogSuspend
import app.imageeditor.PageChangeListener
import app.imageeditor.RotateLeftRef
import app.imageeditor.RotateRightRef
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import app.workbench.WorkbenchEntry
import backpress.BackPressHandler
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentImageEditorBinding
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.image.Rotation

class ImageEditorFragment :
    BaseAppFragment<FragmentImageEditorBinding>(FragmentImageEditorBinding::inflate),
    AppMavericksView,
    BackPressHandler {

    /**
     * Read through Mavericks args. transitionOptions is applied in onCreate, and workbenchId is
     * carried along with it.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String
    ) : Parcelable

    // Arguments
    private val args: Arguments by args()

    val viewModel: ImageEditorViewModel by fragmentViewModel()

    private val mainViewModel: MainViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the
        // transition is set before the fragment is shown.
        args.transitionOptions.applyTransition(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false when the fragment is only recreated, so the workbench is cleaned up
        // only when the editor is really left.
        if (isRemoving) {
            viewModel.tryCleanupWorkbench()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no workbench there is nothing to edit, so the screen closes before any listener
        // below is set.
        val workbench = viewModel.workbench ?: return navigateUpSafe()

        binding.closeButton.setOnClickListener { tryLeave() }
        binding.saveButton.setOnClickListener { save() }

        // The ids are read once from the current value, so later changes to itemsState do not
        // reach the pager or the page listener.
        val itemIds = workbench.itemsState.value.map { it.id }
        // Using childFragmentManager and the view lifecycle ties the page fragments to this view.
        // Every page is created editable.
        binding.viewPager.adapter = ImagePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, itemIds, true)
        // The listener gets its own ArrayList copy of the ids.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(ArrayList(itemIds), this))

        // One button a filter, in FilterMode's order; the chosen one is shown selected.
        val filterButtons = FilterPresets.presets.map { preset ->
            Button(requireContext()).apply {
                setText(preset.labelRes)
                // A width of 0 with weight 1 splits the filter bar evenly among the buttons.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setOnClickListener {
                    Events.ImageEditorEvents.click("filter").send()
                    viewModel.transformAttributes { it.copy(imageFilterType = preset.filterType) }
                    // The dirty flag makes tryLeave show the discard dialog.
                    viewModel.updateState { copy(isDirty = true) }
                }
                binding.filterBar.addView(this)
            } to preset.filterType
        }
        // Selection follows filterMode in the state rather than the last click, so each button is
        // compared by its paired filterType.
        viewModel.onEach(ImageEditorState::filterMode) { filterMode ->
            filterButtons.forEach { (button, filterType) -> button.isSelected = filterType == filterMode }
        }

        binding.rotation90ccw.setOnClickListener { updatePageRotation(RotateLeftRef) }
        binding.rotation90cw.setOnClickListener { updatePageRotation(RotateRightRef) }
        binding.adjustButton.setOnClickListener { showAdjustments() }
        binding.removeButton.setOnClickListener { requestDeleteCurrentPage() }

        // LoadingDialogSuspend reacts to every change of isSavingDocument.
        viewModel.onEach(ImageEditorState::isSavingDocument, action = LoadingDialogSuspend(this))

        // Events are collected only while the view is at least STARTED, so errors and navigation
        // are never handled while it is stopped.
        launchInRepeatOnLifecycle(viewModel.events.onEach { event ->
            when (event) {
                is ImageEditorViewModel.Event.ShowError -> showDomainErrorFromFragment(event.error)
                ImageEditorViewModel.Event.Finish -> navigateUpSafe()
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onBackPressed(): Boolean {
        tryLeave()
        // Returning true consumes the back press, so tryLeave alone decides whether to leave.
        return true
    }

    /** With changes made the discard dialog asks first; otherwise the editor closes at once. */
    fun tryLeave() {
        // withState reads the current state synchronously.
        if (withState(viewModel) { it.isDirty }) {
            MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmDialog)
                .setTitle(R.string.imageEditor_discardTitle)
                .setPositiveButton(R.string.imageEditor_discard) { _, _ -> navigateUpSafe() }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        } else {
            navigateUpSafe()
        }
    }

    /** Opens the brightness / contrast / sharpness sheet for the current page. */
    private fun showAdjustments() {
        Events.ImageEditorEvents.click("adjust").send()
        // With no current page id nothing opens. The event above is still sent.
        val itemId = withState(viewModel) { it.activeItemId } ?: return
        val dialog = ImageEditorAdjustmentDialogFragment()
        dialog.arguments = ImageEditorAdjustmentDialogFragment.Arguments(itemId).asMavericksArgs()
        dialog.show(childFragmentManager, null)
    }

    /** Deletes the edited page from its document (as the viewer's page menu does), then closes. */
    private fun requestDeleteCurrentPage() {
        Events.ImageEditorEvents.click("remove").send()
        // Only a DocumentEntry workbench has a page id. In any other mode this returns without
        // deleting or closing, though the event is still sent.
        val pageId = (viewModel.workbench?.mode as? WorkbenchEntry.DocumentEntry)?.id ?: return
        // Launched in the activity-scoped view model so the deletion keeps running after the
        // navigateUpSafe below removes this fragment.
        mainViewModel.viewModelScope.launch { mainViewModel.deletePagesAndNotify(listOf(pageId)) }
        navigateUpSafe()
    }

    /** Saves the edited image to the document's page, then closes (Finish). */
    private fun save() {
        Events.ImageEditorEvents.click("save").send()
        // A second tap while a save is running returns here, after its event is sent.
        if (withState(viewModel) { it.isSavingDocument }) return
        // The flag is set before the launch, so a tap that comes before the coroutine starts is
        // already rejected.
        viewModel.updateState { copy(isSavingDocument = true) }
        viewModel.viewModelScope.launch { SaveDocumentContinuation(viewModel)() }
    }

    /**
     * Nothing is drawn here; the UI follows the onEach subscriptions in onViewCreated.
     */
    override fun invalidate() {}

    class ImagePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val pageIds: List<Long>,
        private val isEditable: Boolean
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return pageIds.size
        }

        /**
         * Each page fragment gets the page id at its position and the editable flag as Mavericks
         * args.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = ImageEditorItemFragment()
            fragment.arguments =
                ImageEditorItemFragment.Arguments(pageIds[position], isEditable).asMavericksArgs()
            return fragment
        }
    }

    /**
     * updateFn maps the current Rotation to the new one. The two rotate buttons pass RotateLeftRef
     * and RotateRightRef.
     */
    fun updatePageRotation(updateFn: (Rotation) -> Rotation) {
        Events.ImageEditorEvents.click("rotate").send()
        viewModel.rotate(updateFn)
    }
}
