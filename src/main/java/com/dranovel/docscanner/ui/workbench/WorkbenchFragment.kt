/*
 * Runs the page-editing screen of a workbench. It shows a ViewPager2 of per-page fragments, a
 * draggable thumbnail strip, a filter strip and a tool bar, all built from WorkbenchViewModel
 * state. State flows one way: the three Epoxy controllers rebuild from WorkbenchState in
 * invalidate, and onEach subscriptions in onViewCreated push single fields (active page, active
 * tool, slider values) into views. Clicks, slider moves, drags and page swipes call back into the
 * view model. If there is no workbench, nothing is wired, and removing the fragment clears
 * uncommitted gallery items.
 */
package com.dranovel.docscanner.ui.workbench

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.dranovel.docscanner.R
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.databinding.PageViewerBinding
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import ads.AdManager
import app.analytics.Events
import backpress.BackPressHandler
import app.settings2.SettingsStore
import app.settings2.CounterStore
import com.dranovel.docscanner.ui.main.EventBus
import app.features.ReviewRequestFeature
import app.features.preloadReviewInfo
import app.features.showDomainError
import android.app.AlertDialog
import settings.MaxCropModeTipCountSupplier
import android.util.TypedValue
import app.util4.NotFoundError
import app.util4.ReviewLayout
import com.airbnb.epoxy.EpoxyModel
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateToHome
import app.ui.navigateUpSafe
import app.ui.navigateSafe
import app.workbench4.ActionToCameraFragment
import com.dranovel.docscanner.ui.camera.CameraFragment
import app.ui.setTouchSlop
import logging.AppLog
import app.workbench.WorkbenchEntry
import app.workbench4.CenteredItemDecoration
import app.workbench4.LoadingDialogCollector
import app.ui.epoxy.BottomBarItemModel
import app.ui.epoxy.WorkbenchPagingItemModel
import app.ui.epoxy.ImageFilterItemModel
import app.imageeditor.FilterPresets
import app.workbench.state.FilterItemClickListener
import app.ui.handlers.SetStateLambda
import app.ui.listeners.FilterClickListener
import app.ui.listeners.SignClickListener
import app.workbench.paging.PagingItemClickListener
import app.workbench.paging.PagingItemDeleteClickListener
import com.dranovel.docscanner.ui.shared.simpleController
import app.workbench4.WorkbenchState
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

class WorkbenchFragment :
    BaseAppFragment<PageViewerBinding>(
        PageViewerBinding::inflate
    ),
    AppMavericksView,
    BackPressHandler {
    /**
     * workbenchId is passed on to every page fragment, the rename dialog and the camera screen.
     */
    val args: Arguments by args()
    internal val viewModel: WorkbenchViewModel by fragmentViewModel()

    private val billingState: SettingsStore by inject()
    private val adManager: AdManager by inject()
    private val reviewManager: ReviewRequestFeature by inject()
    internal val documentCounter: CounterStore by inject()
    internal val mainEvents: EventBus by inject()

    /** After a save the workbench's own screen is left behind; the result screen replaces it. */
    internal val shouldNavigateBack: Boolean = false

    /**
     * isDemo only drops the retake entry from the tool bar, and fromGallery turns on both the
     * leave confirmation and the cleanup on removal.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String,
        val fromGallery: Boolean,
        val initialActiveItemId: Long?,
        val isDemo: Boolean = false,
    ) : Parcelable

    /**
     * The three controllers are lazy and scoped to the fragment, so they outlive a destroyed view
     * and keep their last models; onViewCreated relies on this to tell a first build from a view
     * recreation.
     */
    private val pagingController by lazy {
        createPagingController()
    }

    private val bottomBarController by lazy {
        createBottomBarController()
    }

    private val pageIndicatorController by lazy {
        createPageIndicatorController()
    }

    /**
     * Cancelled and cleared in onDestroyView, so any job stored here ends with the view.
     */
    internal var pendingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the transition is in place before the view is created.
        args.transitionOptions.applyTransition(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pendingJob?.cancel()
        pendingJob = null

        // Only the reference is dropped here, because the Balloon itself is bound to
        // viewLifecycleOwner when it is built.
        tooltip = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false on configuration changes, so gallery items are cleared only when the
        // screen is really left; items already committed or deleted are skipped.
        if (isRemoving && args.fromGallery) {
            val workbench = viewModel.workbench
            if (workbench != null) {
                if (workbench.isCommittedOrDeleted) {
                    AppLog.debug("tryCleanupWorkbenchItems: already committed or deleted")
                } else {
                    viewModel.clearUseCase.clear(workbench)
                    AppLog.debug("tryCleanupWorkbenchItems: done")
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first closes an open tool panel and stays on the screen; it leaves only when no
        // tool is open.
        if (withState(viewModel) { it.activeTool } != null) {
            viewModel.closeActiveTool()
            return true
        }

        // Gallery picks ask before leaving, since onDestroy clears their uncommitted items; cancel
        // keeps the user here. Both paths return true, so back is always consumed here.
        if (args.fromGallery) {
            AlertDialog.Builder(requireActivity()).setMessage(R.string.workbenchFrag_leaveConfirm).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok) { _, _ -> navigateUpSafe() }.show()
        } else {
            navigateUpSafe()
        }
        return true
    }

    override fun invalidate() {
        // Besides being the view's state callback, it is also called when a MotionLayout
        // transition completes and when the active item id changes.
        pagingController.requestModelBuild()
        bottomBarController.requestModelBuild()
        pageIndicatorController.requestModelBuild()
    }

    /**
     * Horizontal manager for the thumbnail strip that, on its first layout with items, places
     * pendingPosition in the middle of the list instead of at the start.
     */
    class PagingItemLayoutManager(
        context: Context,
        private val pagingEnabled: Boolean,
        pendingPosition: Int
    ) : LinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL, false
    ) {

        private var pendingScrollPosition = pendingPosition

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Runs at most once, because pendingScrollPosition is reset to -1 after use, and it
            // waits until the adapter has items. When pagingEnabled is false it never runs.
            if (pagingEnabled && pendingScrollPosition >= 0 && state.itemCount > 0) {
                // The offset centres a 75 dp page using the system display metrics: at density 3,
                // a 1080 px wide list gives pageWidth 225 and offset (1080 - 225) / 2 = 427 by
                // integer division.
                val pageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, Resources.getSystem().displayMetrics).toInt()
                val offset = (width - pageWidth) / 2
                scrollToPositionWithOffset(pendingScrollPosition, offset)
                pendingScrollPosition = -1
            }
            // The scroll request is recorded before super lays out children, so this very pass
            // already uses it.
            super.onLayoutChildren(recycler, state)
        }
    }

    /**
     * The item ids are the page item ids, so after the list is replaced and notifyDataSetChanged
     * is called, FragmentStateAdapter can match existing page fragments to their ids.
     */
    class WorkbenchPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val workbenchId: String,
        workbenchIds: ArrayList<Long>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Swapped whole by the finalItemIds subscription, which calls notifyDataSetChanged right
         * after.
         */
        var workbenchIds: List<Long> = workbenchIds

        override fun getItemCount(): Int {
            return workbenchIds.size
        }

        override fun getItemId(position: Int): Long {
            return workbenchIds[position]
        }

        /**
         * Must agree with getItemId: with custom ids, FragmentStateAdapter asks this to decide
         * which existing fragments to keep.
         */
        override fun containsItem(itemId: Long): Boolean {
            return workbenchIds.any { it == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val itemId = workbenchIds[position]
            val fragment = WorkbenchItemFragment()
            // Each page fragment gets the workbench id plus its own item id through Mavericks
            // args.
            fragment.arguments = WorkbenchItemFragment.Arguments(workbenchId, itemId).asMavericksArgs()
            return fragment
        }
    }

    /**
     * Bridges ItemTouchHelper drags on the thumbnail strip to the view model: start records the
     * dragged model id, each move reports the new position, and release finishes the drag.
     */
    inner class ItemDragCallback(epoxyController: MavericksEpoxyController) :
        EpoxyModelTouchCallback<EpoxyModel<*>>(
            epoxyController,
            EpoxyModel::class.java
        ) {

        override fun onDragStarted(model: EpoxyModel<*>, itemView: View?, adapterPosition: Int) {
            AppLog.info("onDragStarted")
            // Model ids equal item ids here, since the paging controller builds every thumbnail
            // with withId(itemId).
            model.id().let { itemId ->
                viewModel.startItemDrag(itemId)
            }
        }

        override fun onModelMoved(
            fromPosition: Int,
            toPosition: Int,
            modelBeingMoved: EpoxyModel<*>,
            itemView: View?
        ) {
            AppLog.info("onModelMoved: $fromPosition -> $toPosition")
            // Only toPosition is passed on, because the view model has known the dragged item
            // since startItemDrag; fromPosition is only logged.
            viewModel.moveDraggingItem(toPosition)
        }

        override fun onDragReleased(model: EpoxyModel<*>, itemView: View?) {
            AppLog.info("onDragReleased")
            val workbench = viewModel.workbench
            // With no workbench loaded, the release is ignored.
            if (workbench != null) {
                viewModel.finishItemDrag(workbench)
            }
        }

        override fun getMovementFlagsForModel(model: EpoxyModel<*>, adapterPosition: Int): Int {
            // Every model may be dragged left or right; the swipe flags are 0, so thumbnails
            // cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a workbench nothing below is wired: an error is shown and the user is sent home.
        if (viewModel.workbench == null) {
            showDomainError(NotFoundError)
            navigateToHome()
            return
        }

        val binding = binding

        // Pads the bottom bar by the navigation bar inset so its items stay above the system bar.
        binding.bottomBar.applyInsetter {
            type(navigationBars = true) { padding() }
        }
        // tryCommitActiveItem runs whenever the item list, the active item or the active tool
        // changes.
        viewModel.onEach(
            WorkbenchState::itemIds,
            WorkbenchState::activeItemId,
            WorkbenchState::activeTool
        ) { _, _, _ ->
            viewModel.tryCommitActiveItem()
        }

        val toolbar = binding.toolbar
        // The toolbar's up arrow takes the same path as system back, including closing a tool and
        // the gallery confirmation.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.emptyLabel.setOnClickListener {
            Events.WorkbenchEvents.click("title").send()
            WorkbenchRenameDialogFragment().apply { arguments = WorkbenchRenameDialogFragment.Arguments(args.workbenchId).asMavericksArgs() }.show(childFragmentManager, null)
        }

        // update title
        val titledEntry = viewModel.workbench?.mode as? WorkbenchEntry.TitledEntry
        // Titled workbenches show their title in emptyLabel and clear the toolbar title. The first
        // text comes from title.value, and the flow then keeps it current while the view is at
        // least STARTED.
        if (titledEntry != null) {
            binding.emptyLabel.visibility = View.VISIBLE
            binding.emptyLabel.text = titledEntry.title.value as CharSequence
            toolbar.title = null

            launchInRepeatOnLifecycle(titledEntry.title
                .onEach { binding.emptyLabel.text = it }, viewLifecycleOwner, Lifecycle.State.STARTED)
        } else {
            // Untitled workbenches hide the label and use a fixed toolbar title.
            binding.emptyLabel.visibility = View.GONE
            toolbar.setTitle(2131951878)
        }

        // Only completion is handled: all three strips rebuild once a panel transition finishes.
        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) = Unit

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) = Unit

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                invalidate()
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) = Unit
        })

        // A local snapshot shared with the subscription below, so the first emission, which
        // repeats the current tool, does not restart the transition.
        var activeTool = withState(viewModel) { it.activeTool }
        val stateId = toolStateId(activeTool)
        binding.motionLayout.transitionToState(stateId)
        // For any tool-specific state the layout snaps straight to the end (progress 1); only the
        // fallback state from toolStateId is left to transition normally.
        if (stateId != 2131362177) {
            binding.motionLayout.progress = 1f
        }
        viewModel.onEach(WorkbenchState::activeTool) { tool ->
            if (tool != activeTool) {
                activeTool = tool
                this.binding.motionLayout.transitionToState(toolStateId(tool))
            }
        }

        // itemIds is copied into a new ArrayList; if it is null, the pager gets no adapter and
        // neither pager subscription is set.
        val workbenchIds = viewModel.itemIds?.let { ArrayList(it) }
        if (workbenchIds != null) {
            val adapter = WorkbenchPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                workbenchId = args.workbenchId,
                workbenchIds = workbenchIds
            )
            val pager = binding.pager
            pager.setTouchSlop()
            pager.adapter = adapter
            // Swipes write the index back to the view model; the currentItem checks below stop
            // that write from looping back into another page change.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.setActiveItemIndex(position)
                }
            })

            // indexOf gives -1 when activeItemId is null or not in the list, and then the pager
            // stays where it is; any jump is made without animation.
            val pagerSelectedIndex = workbenchIds.indexOf(withState(viewModel) { it.activeItemId })
            if (pagerSelectedIndex >= 0 && pager.currentItem != pagerSelectedIndex) {
                pager.setCurrentItem(pagerSelectedIndex, false)
            }
            // With uniqueOnly under this key, Mavericks skips a value pair it already delivered,
            // even after the view is recreated. A real change replaces the adapter list and moves
            // the pager without animation.
            viewModel.onEach(
                WorkbenchState::finalItemIds,
                WorkbenchState::activeItemIndex,
                uniqueOnly("activeItemIndex_viewPager")
            ) { itemIds, activeItemIndex ->
                adapter.workbenchIds = itemIds
                adapter.notifyDataSetChanged()
                val currentPager = this.binding.pager
                if (activeItemIndex >= 0 && currentPager.currentItem != activeItemIndex) {
                    currentPager.setCurrentItem(activeItemIndex, false)
                }
            }
        }

        // The page indicator follows the same pager.
        binding.pageIndicator.setupWithViewPager(binding.pager)

        val startingPosition = withState(viewModel) { it.activeItemIndex }

        // Set the initial position so that it is centered correctly to begin with.
        val buildModelsFirst = pagingController.adapter.itemCount == 0

        // An empty adapter means a first build, so the pending scroll is enabled and models are
        // built at once. If models survive from an earlier view, setController reuses them and no
        // pending scroll is set.
        binding.thumbnailList.layoutManager =
            PagingItemLayoutManager(requireContext(), buildModelsFirst, startingPosition)
        binding.thumbnailList.addItemDecoration(CenteredItemDecoration())

        if (buildModelsFirst) {
            binding.thumbnailList.setControllerAndBuildModels(pagingController)
        } else {
            binding.thumbnailList.setController(pagingController)
        }

        // image drag
        ItemTouchHelper(ItemDragCallback(pagingController)).apply {
            attachToRecyclerView(binding.thumbnailList)
        }
        // A change of the selected page scrolls the thumbnail strip smoothly. A separate
        // uniqueOnly key keeps this apart from the pager subscription, and -1 (no selection) is
        // ignored.
        viewModel.onEach(
            WorkbenchState::activeItemIndex,
            uniqueOnly("activeItemIndex_pagingRecyclerView")
        ) { index ->
            if (index >= 0) this.binding.thumbnailList.smoothScrollToPosition(index)
        }

        binding.bottomBarList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.bottomBarList.setControllerAndBuildModels(bottomBarController)

        // The selected bottom bar index is restored only once: the listener removes itself after
        // the first build, and the scroll is posted so it runs after that build is laid out.
        val selectedBottomBarIndex = withState(viewModel) { it.selectedBottomBarIndex }
        if (selectedBottomBarIndex >= 0) {
            val bottomBarList = binding.bottomBarList
            val layoutManager = bottomBarList.layoutManager as LinearLayoutManager
            bottomBarController.addModelBuildListener(object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    bottomBarController.removeModelBuildListener(this)
                    bottomBarList.post { layoutManager.scrollToPosition(selectedBottomBarIndex) }
                }
            })
        }

        // Same retake path as the tool bar entry.
        binding.actionButton1.setOnClickListener { retakeActiveItem() }

        binding.actionButton4.setOnClickListener {
            viewModel.rotateActiveItem()
        }

        // The zoom slider and label carry brightness, the rotation ones contrast, and the opacity
        // ones sharpness. Sliders start at the state values, and the labels then follow the state.
        val zoom = withState(viewModel) { it.brightness }
        val rotation = withState(viewModel) { it.contrast }
        val opacity = withState(viewModel) { it.sharpness }
        binding.zoomSlider.value = zoom.toFloat()
        binding.rotationSlider.value = rotation.toFloat()
        binding.opacitySlider.value = opacity.toFloat()

        viewModel.onEach(WorkbenchState::brightness) {
            this.binding.zoomLabel.text = it.toString()
        }
        viewModel.onEach(WorkbenchState::contrast) {
            this.binding.rotationLabel.text = it.toString()
        }
        viewModel.onEach(WorkbenchState::sharpness) {
            this.binding.opacityLabel.text = it.toString()
        }

        // Only user moves (fromUser) write back, so setting a value in code does not echo into the
        // view model; values are cut to Int by toInt.
        binding.zoomSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.updateAttributes { it.copy(brightness = value.toInt()) }
        }
        binding.rotationSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.updateAttributes { it.copy(contrast = value.toInt()) }
        }
        binding.opacitySlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.updateAttributes { it.copy(sharpness = value.toInt()) }
        }

        // The filter strip lives in pageList and is built at once.
        binding.pageList.setControllerAndBuildModels(pageIndicatorController)

        // Pages picked from the gallery are saved the same way (hiding save left them no way in).
        binding.actionButton3.setOnClickListener {
            // The ad is tried first, and saving starts whether or not one was shown.
            if (canShowInterstitialAd()) {
                showInterstitialAdIfAvailable()
            }
            viewModel.saveWorkbench()
        }

        binding.actionButton2.setOnClickListener {
            viewModel.deleteActiveItem()
        }

        // Rebuilds the strips when the active item changes to another non-null id. The starting id
        // is captured first, so the first emission, which repeats it, is skipped; a change to null
        // is filtered out and leaves lastActiveItemId unchanged.
        var lastActiveItemId = withState(viewModel) { it.activeItemId }
        viewModel.stateFlow
            .map { it.activeItemId }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { itemId ->
                if (itemId != lastActiveItemId) {
                    lastActiveItemId = itemId
                    invalidate()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The crop mode tip shows only when the supplied maximum is above 0, the tip has been
        // shown fewer times than that, and crop mode has not been used yet.
        val workbenchTipMaxShowCount = MaxCropModeTipCountSupplier().invoke() as Int
        if (workbenchTipMaxShowCount > 0 &&
            billingState.cropModeTipCount < workbenchTipMaxShowCount &&
            !billingState.didCropMode
        ) {
            val context = requireContext()
            val builder = Balloon.Builder(context)
            builder.setText(context.getString(2131952513))
            // The balloon dismisses itself after 5 seconds or on a tap, takes no focus, and is
            // tied to the view's lifecycle owner.
            builder.setAutoDismissDuration(5000L)
            builder.setArrowPosition(0.7f)
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            builder.setBalloonAnimationStyle(2132017196)
            builder.setBackgroundColor(ContextCompat.getColor(context, 2131100393))
            builder.setTextColor(-1)
            builder.setTextSize(15.0f)
            builder.setLifecycleOwner(viewLifecycleOwner)
            builder.setDismissWhenClicked(true)
            builder.setFocusable(false)
            val balloon = builder.build()
            // Shown after 500 ms, and only if the view still exists; tooltip holds the balloon
            // only once it is actually shown.
            binding.pageList.postDelayed({
                if (this.view != null) {
                    tooltip = balloon
                    balloon.showAlignTop(this.binding.pageList)
                }
            }, 500L)
        }

        // One-off events are handled only while the view is at least STARTED, with a new
        // EventCollector for each event.
        launchInRepeatOnLifecycle(viewModel.events
            .onEach { EventCollector(this).collect(it) }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // The loading dialog is recomputed whenever any of the three fields changes.
        viewModel.onEach(WorkbenchState::isLoadingAd, WorkbenchState::isSavingDocument, WorkbenchState::savingProgress) { show, isSaving, progress ->
            LoadingDialogCollector(this).invoke(show, isSaving, progress)
        }

        // When no pages are left, the screen closes itself.
        viewModel.onEach(WorkbenchState::finalItemIds) { itemIds ->
            if (itemIds.isEmpty()) {
                navigateUpSafe()
            }
        }

        // Review info is preloaded at most once, guarded by isPreloading, only for the Play Review
        // layout, and only when a review may be requested. It runs in the fragment's scope rather
        // than the view's, so recreating the view does not cancel it.
        val manager = reviewManager
        if (!manager.isPreloading) {
            if (manager.chooseReviewLayout() != ReviewLayout.PlayReview) {
                manager.logger.debug("preloadReviewInfo: not Play Review")
            } else if (manager.canRequestReview()) {
                manager.isPreloading = true
                lifecycleScope.launch { manager.preloadReviewInfo() }
            }
        }
    }

    private var tooltip: Balloon? = null

    private fun canShowInterstitialAd(): Boolean {
        // Uses the "main" slot; a missing slot, premium access or no loaded ad each mean no ad.
        val adManager = adManager.slots["main"]
        var canShow = false
        if (adManager != null && !adManager.premiumStatus.isPremiumAccessGranted() && adManager.loader.ad != null) {
            val logger = adManager.logger
            if (adManager.isShowing) {
                logger.info("canShowAd: already showing")
            } else {
                val lastShowTime = adPreferences().getLong("main.lastShowTime", 0L)
                // Elapsed seconds are compared with the cooldown using integer division. With
                // cooldownSec 60, a show 59.9 s ago gives 59 and is blocked, while 60 s is
                // allowed. With no stored time the default 0 makes the gap huge, so the first show
                // is never blocked here.
                if ((System.currentTimeMillis() - lastShowTime) / 1000 < adManager.config.cooldownSec) {
                    logger.info("canShowAd: too short to show again")
                } else {
                    canShow = true
                }
            }
        }
        return canShow
    }

    /**
     * Repeats the slot, premium, showing and loaded checks but not the cooldown, which only
     * canShowInterstitialAd applies.
     */
    private fun showInterstitialAdIfAvailable() {
        val adManager = adManager.slots["main"] ?: return
        val activity = requireActivity()
        if (adManager.premiumStatus.isPremiumAccessGranted()) {
            return
        }
        val logger = adManager.logger
        if (adManager.isShowing) {
            logger.debug("showAdIfAvailable: need to dismiss first")
            return
        }
        val adLoader = adManager.loader
        if (adLoader.ad == null) {
            logger.debug("showAdIfAvailable: unavailable")
            return
        }
        logger.debug("showAdIfAvailable: showing ad...")
        // The ad is read again inside the try block, and any Throwable from showing counts as not
        // shown.
        val shown = try {
            Events.AdvertisingEvents.event("fsiAd").send()
            val ad = adLoader.ad
            if (ad != null) {
                ad.show(activity)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
        // A failed show leaves isShowing false; only a successful show stores the time that starts
        // the next cooldown.
        adManager.isShowing = shown
        if (shown) {
            logger.debug("onFsiShown")
            adPreferences().edit()
                .putLong("main.lastShowTime", System.currentTimeMillis())
                .apply()
        }
    }

    /** Back to the screen that opened the workbench. */
    internal fun navigateBackToSource() {
        navigateUpSafe()
    }

    /** Where the full-screen ad's last show time is kept. */
    private fun adPreferences(): SharedPreferences =
        requireContext().getSharedPreferences("fsi_ads", Context.MODE_PRIVATE)

    /** The page thumbnails, in the order the screen shows (the dragged order while dragging). */
    private fun createPagingController() = simpleController(viewModel) { state ->
        state.finalItemIds.forEachIndexed { index, itemId ->
            val model = WorkbenchPagingItemModel().withId(itemId)
            model.item = viewModel.workbench?.findItem(itemId)
            // The display number is 1-based, and the click listener captures the index at build
            // time, so a rebuild after reordering refreshes it.
            model.index = index + 1
            model.isSelected = itemId == state.activeItemId
            // A tap shows that page; the selected thumbnail's delete icon removes it.
            model.onClick = PagingItemClickListener { viewModel.setActiveItemIndex(index) }
            model.onDeleteClick = PagingItemDeleteClickListener { viewModel.deleteActiveItem() }
            add(model)
        }
    }

    /**
     * The tool bar under the pages, in a fixed order: crop, filter, sign, rotate, adjustment, then
     * retake (left out in demo mode). Only crop, filter and adjustment show as selected.
     */
    private fun createBottomBarController() = simpleController(viewModel) { state ->
        fun item(id: String, icon: Int, title: Int, tool: WorkbenchTool?, onClick: View.OnClickListener) {
            val model = BottomBarItemModel().setIconResource(icon).setTitleRes(title).setOnClick(onClick)
            // Fixed string ids keep the same model for each entry across rebuilds.
            model.id(id)
            if (tool != null) {
                model.assignedFlags.set(1)
                model.isSelected = state.activeTool == tool
            }
            add(model)
        }
        // Choosing a tool again closes its panel.
        fun toggle(event: String, tool: WorkbenchTool) = View.OnClickListener {
            // The analytics event is sent before the state update.
            Events.WorkbenchEvents.click(event).send()
            viewModel.updateState { SetStateLambda(tool, 1)(this) as WorkbenchState }
        }
        item("crop", R.drawable.ic_crop_24, R.string.bottomNav_crop, WorkbenchTool.Crop, toggle("crop", WorkbenchTool.Crop))
        item("filter", R.drawable.ic_filter_black_24dp, R.string.bottomNav_filter, WorkbenchTool.Filter, FilterClickListener(this@WorkbenchFragment, 3))
        item("sign", R.drawable.ic_pen_24, R.string.bottomNav_sign, null, SignClickListener(this@WorkbenchFragment, 3))
        item("rotate", R.drawable.ic_rotate_24, R.string.bottomNav_rotate, null) {
            Events.WorkbenchEvents.click("rotate").send()
            viewModel.rotateActiveItem()
        }
        item("adjustment", R.drawable.ic_adjust_black_24dp, R.string.bottomNav_adjustment, WorkbenchTool.Adjustment, toggle("adjustment", WorkbenchTool.Adjustment))
        if (!args.isDemo) {
            item("retake", R.drawable.ic_photo_camera_24dp, R.string.bottomNav_retake, null) { retakeActiveItem() }
        }
    }

    private fun retakeActiveItem() {
        Events.WorkbenchEvents.click("retake").send()
        // Only a selected page can be retaken; the camera replaces it in this workbench.
        val itemId = withState(viewModel) { it.activeItemId }
        // With no active item nothing opens, though the click event has already been sent.
        if (itemId != null) {
            val transition = TransitionOptions.SharedAxis(1, false)
            // The exit transition is set before navigating, so it matches the SharedAxis options
            // handed to the camera.
            transition.applyExitTransition(this)
            navigateSafe(ActionToCameraFragment(CameraFragment.Arguments(transition, args.workbenchId, itemId)))
        }
    }

    /**
     * The filter strip, after `ListModelBuilder`'s workbench case: one card per preset, in preset
     * order; the one whose filter equals activeFilterType is selected (none if nothing matches).
     */
    private fun createPageIndicatorController() = simpleController(viewModel) { state ->
        for (filterItem in FilterPresets.presets) {
            val filterMode = filterItem.filterType
            // The id is the filter type's value, so each preset needs a distinct filter type for
            // the ids to stay unique.
            val model = ImageFilterItemModel().id(filterMode.value.toLong())
            model.assignedFlags.set(3)
            model.title.setValue(filterItem.labelRes)
            // Every card previews the same demoImageUri with its own filter.
            model.imageUri = state.demoImageUri
            model.assignedFlags.set(1)
            model.imageFilterType = filterMode
            model.isSelected = state.activeFilterType == filterMode
            model.onClick = FilterItemClickListener(this@WorkbenchFragment, filterItem)
            add(model)
        }
    }

    companion object {
        // Maps the active tool to its MotionLayout state.
        fun toolStateId(tool: WorkbenchTool?): Int {
            // Only ordinals 0, 1 and 2 get their own state. null and every other tool share the
            // fallback state, which onViewCreated leaves to transition normally instead of
            // snapping to.
            return when (tool?.ordinal) {
                0 -> 2131362284
                2 -> 2131362162
                1 -> 2131361933
                else -> 2131362177
            }
        }
    }
}
