package com.dranovel.docscanner.ui.imageeditor

import analytics.AnalyticsEvents
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import backpress.BackPressHandler
import com.airbnb.mavericks.args
import com.airbnb.mavericks.asMavericksArgs
import com.airbnb.mavericks.fragmentViewModel
import com.airbnb.mavericks.withState
import com.dranovel.docscanner.databinding.FragmentImageEditorBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.CustomMavericksView
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.simpleController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import app.imageeditor.ImageEditorState
import epoxyutils.doOnFirstBatchAdded
import errors.InsufficientArgumentsError
import extensions.collectWithLifecycle
import extensions.deepPeriodicallyTriggerTouchEvent
import extensions.navigateBack
import extensions.navigateBackImmediately
import insets.applyWindowInsets
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.image.Rotation
import uiutils.showDiscardChangesDialog
import uiutils.showToast
import workbench.WorkbenchStatus

class ImageEditorFragment :
    BaseAppFragment<FragmentImageEditorBinding>(FragmentImageEditorBinding::inflate),
    CustomMavericksView,
    BackPressHandler {

    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String
    ) : Parcelable

    // Arguments
    private val args: Arguments by args()

    val viewModel: ImageEditorViewModel by fragmentViewModel()

    private val controller by lazy {
        buildController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.apply(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false when the fragment is destroyed only to be recreated, as on a
        // configuration change, so the workbench is kept while the user is still editing it.
        if (isRemoving) {
            // A finalized workbench that was neither committed nor deleted is discarded here.
            val workbench = viewModel.workbench
            if (workbench != null) {
                if (workbench.status is WorkbenchStatus.Finalized) {
                    if (workbench.isCommittedOrDeleted) {
                        Logger.debug("tryCleanupWorkbench: already committed or deleted")
                    } else {
                        viewModel.workbenchRepository.delete(workbench.id)
                        Logger.debug("tryCleanupWorkbench: done")
                    }
                } else {
                    Logger.debug("tryCleanupWorkbench: no need to cleanup")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a workbench there is nothing to edit, so the screen leaves before any view setup
        // that reads it.
        if (viewModel.workbench == null) {
            showToast(InsufficientArgumentsError)
            navigateBackImmediately()
            return
        }

        applyWindowInsets(binding.toolbarLayout) { insetView, insets ->
            insetView.updatePadding(top = insets.top)
        }

        val isFinalized = viewModel.workbench?.status is WorkbenchStatus.Finalized
        val isEditable = !isFinalized

        viewModel.onEach(ImageEditorState::currentPageIndex) { pageIndex ->
            val viewPager = binding.viewPager
            // A negative index means no current page. Skipping the call when the pager is already
            // there avoids another onPageSelected round trip for the same page.
            if (pageIndex >= 0 && viewPager.currentItem != pageIndex) {
                viewPager.setCurrentItem(pageIndex, true)
            }
        }

        binding.toolbar.setNavigationOnClickListener { tryLeave() }

        val pageIds = viewModel.workbench?.selectedPages?.value?.map { it.id }
        if (pageIds != null) {
            val newAdapter = ImagePagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                pageIds,
                isEditable
            )
            val viewPager = binding.viewPager
            viewPager.deepPeriodicallyTriggerTouchEvent()
            viewPager.adapter = newAdapter
            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The position indexes the same pageIds list the adapter was built from,
                        // so pages and ids stay aligned.
                        viewModel.setCurrentPageId(pageIds[position])
                    }
                }
            )

            // indexOf gives -1 when the current id is null or not in the list. The jump is not
            // animated so the restored page shows at once.
            val currentIndex = pageIds.indexOf(withState(viewModel) { it.currentPageId })
            if (currentIndex >= 0 && viewPager.currentItem != currentIndex) {
                viewPager.setCurrentItem(currentIndex, false)
            }
        }

        // Finalized workbenches get no dot indicator.
        binding.dottedTabLayout.isVisible = !isFinalized
        if (!isFinalized) {
            binding.dottedTabLayout.setupWithViewPager(binding.viewPager)
        }

        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            setControllerAndBuildModels(controller)
        }

        val currentPageIndex = withState(viewModel) { it.currentPageIndex }
        if (currentPageIndex >= 0) {
            val recyclerView = binding.recyclerView
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The scroll waits for the first model batch because before that the list has no item
            // at this position. The paddingStart offset lines the item up with the padded start
            // edge.
            controller.doOnFirstBatchAdded {
                layoutManager.scrollToPositionWithOffset(currentPageIndex, recyclerView.paddingStart)
            }
        }

        binding.enhanceButton.setOnClickListener {
            val pageId = withState(viewModel) { it.currentPageId }
            if (pageId != null) {
                viewModel.postEnhancePageEvent(pageId)
            }
        }

        binding.rotation90ccw.setOnClickListener {
            updatePageRotation { rotation ->
                rotation.minusNinetyDegrees()
            }
        }

        binding.rotation90cw.setOnClickListener {
            updatePageRotation { rotation ->
                rotation.plusNinetyDegrees()
            }
        }

        binding.removeButton.setOnClickListener {
            viewModel.requestDeleteCurrentPage()
        }

        viewModel.eventFlow.onEach { event ->
            when (event) {
                is ImageEditorViewModel.Event.ShowEnhanceFilterMenu -> {
                    AnalyticsEvents.ImageEditor.event("editPage").send()
                    navigateBack()
                }

                is ImageEditorViewModel.Event.ShowToast -> {
                    showToast(event.message)
                }
            }
        }.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onBackPressed(): Boolean {
        tryLeave()
        // Back is always consumed here, and tryLeave decides whether to leave directly or ask
        // first.
        return true
    }

    fun tryLeave() {
        val justCapturedImage = withState(viewModel) { it.justCapturedImage }
        val isFinalized = viewModel.workbench?.status is WorkbenchStatus.Finalized
        // The discard dialog appears only for a finalized workbench whose image was just captured.
        // Every other case leaves at once.
        if (isFinalized && justCapturedImage) {
            requireActivity().showDiscardChangesDialog {
                navigateBack()
            }
        } else {
            navigateBack()
        }
    }

    private fun buildController(): MavericksEpoxyController = simpleController(viewModel) { state ->
        state.pageIds.forEachIndexed { pageIndex, pageId ->
            imageEditorPageItem {
                // Models are keyed by page id, not position, so items keep their identity when
                // pages are removed. The click listener holds the index from the build that
                // created it.
                id(pageId)
                pageId(pageId)
                onClickListener { _ ->
                    binding.viewPager.setCurrentItem(pageIndex, true)
                }
            }
        }
    }

    override fun invalidate() {
        // Each state change rebuilds the thumbnail models from state.pageIds.
        controller.requestModelBuild()
    }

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

        override fun createFragment(position: Int): Fragment {
            val fragment = ImageEditorItemFragment()
            // Each page fragment gets its page id and the editable flag through its arguments, so
            // a fragment the adapter recreates receives the same values.
            fragment.arguments =
                ImageEditorItemFragment.Arguments(pageIds[position], isEditable).asMavericksArgs()
            return fragment
        }
    }

    fun updatePageRotation(updateFn: (Rotation) -> Rotation) {
        // Nothing happens when there is no current page, no workbench, or no page with that id.
        val selectedPageId = withState(viewModel) { it.currentPageId } ?: return
        val workbench = viewModel.workbench ?: return
        val selectedPage = workbench.findPage(selectedPageId) ?: return
        // The new rotation is derived from the page's current value, so each tap turns it one more
        // quarter turn.
        val newRotation = updateFn(selectedPage.rotation.value)
        viewModel.workbench?.findPage(selectedPageId)?.updateRotation(newRotation)
        viewModel.finishIfControllerEmpty()
    }
}
