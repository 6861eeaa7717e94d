package com.dranovel.docscanner.ui.workbench

import android.content.Context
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
import com.dranovel.docscanner.databinding.FragmentWorkbenchBinding
import com.dranovel.docscanner.ui.main.MainActivityController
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
import activityutils.findMainActivity
import analytics.Analytics
import backpress.BackPressedHandler
import billing.BillingState
import billing.PremiumState
import common.AppReviewManager
import common.showDomainError
import common.showLeaveConfirmDialog
import config.RemoteConfigValues
import dimens.toPx
import domain.DomainError
import domain.ReviewMethod
import epoxyext.doAfterNextModelBuild
import app.ui.epoxy.WorkbenchPagingItemModel
import extensions.launchWithLifecycle
import extensions.navigateToHome
import extensions.navigateUpSafe
import extensions.setTouchSlop
import logging.AppLog
import app.workbench.WorkbenchEntry
import app.workbench4.CenteredItemDecoration
import workbench.WorkbenchState
import workbench.WorkbenchTool

class WorkbenchFragment :
    BaseAppFragment<FragmentWorkbenchBinding>(
        FragmentWorkbenchBinding::inflate
    ),
    AppMavericksView,
    BackPressedHandler {
    val args: Arguments by args()
    private val viewModel: WorkbenchViewModel by fragmentViewModel()
    private val mainActivity: MainActivityController by inject()

    private val billingState: BillingState by inject()
    private val premiumState: PremiumState by inject()
    private val reviewManager: AppReviewManager by inject()

    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String,
        val fromGallery: Boolean,
        val initialActiveItemId: Long?
    ) : Parcelable

    private val pagingController by lazy {
        createPagingController()
    }

    private val bottomBarController by lazy {
        createBottomBarController()
    }

    private val pageIndicatorController by lazy {
        createPageIndicatorController()
    }

    private var pendingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.applyTransition(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pendingJob?.cancel()
        pendingJob = null

        tooltip = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only when the fragment is really leaving and the workbench came from the
        // gallery. A committed workbench is left untouched so saved items are not removed.
        if (isRemoving && args.fromGallery) {
            val workbench = viewModel.workbench
            if (workbench != null) {
                if (workbench.isCommitted) {
                    AppLog.debug("tryCleanupWorkbenchItems: already committed or deleted")
                } else {
                    viewModel.workbenchCleaner.cleanup(workbench)
                    AppLog.debug("tryCleanupWorkbenchItems: done")
                }
            }
        }
    }

    /**
     * An open tool is closed first and the screen stays. The method always returns true, so the
     * activity never handles back on its own while this screen is shown.
     */
    override fun onBackPressed(): Boolean {
        if (withState(viewModel) { it.activeTool } != null) {
            viewModel.closeActiveTool()
            return true
        }

        if (args.fromGallery) {
            showLeaveConfirmDialog(requireActivity()) { navigateUpSafe() }
        } else {
            navigateUpSafe()
        }
        return true
    }

    override fun invalidate() {
        pagingController.requestModelBuild()
        bottomBarController.requestModelBuild()
        pageIndicatorController.requestModelBuild()
    }

    /**
     * Horizontal layout manager that centres the starting thumbnail on the first layout that has
     * items.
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
            // Runs only once: the position is reset to -1 so later layouts do not snap back. A
            // list with no items keeps the position until items arrive. For example, a width of
            // 1080 and a pageWidth of 200 give an offset of 440.
            if (pagingEnabled && pendingScrollPosition >= 0 && state.itemCount > 0) {
                val pageWidth = toPx(75, 1).toInt()
                val offset = (width - pageWidth) / 2
                scrollToPositionWithOffset(pendingScrollPosition, offset)
                pendingScrollPosition = -1
            }
            super.onLayoutChildren(recycler, state)
        }
    }

    /**
     * Stable ids are the item ids, so containsItem has to agree with getItemId. That lets
     * FragmentStateAdapter drop the fragments of removed items after notifyDataSetChanged.
     */
    class WorkbenchPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val workbenchId: String,
        workbenchIds: ArrayList<Long>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        var workbenchIds: List<Long> = workbenchIds

        override fun getItemCount(): Int {
            return workbenchIds.size
        }

        override fun getItemId(position: Int): Long {
            return workbenchIds[position]
        }

        override fun containsItem(itemId: Long): Boolean {
            return workbenchIds.any { it == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val itemId = workbenchIds[position]
            val fragment = WorkbenchItemFragment()
            fragment.arguments = WorkbenchItemFragment.Arguments(workbenchId, itemId).asMavericksArgs()
            return fragment
        }
    }

    /**
     * Allows only horizontal dragging. Swipe flags are 0, so thumbnails cannot be swiped away.
     */
    inner class ItemDragCallback(epoxyController: MavericksEpoxyController) :
        EpoxyModelTouchCallback<WorkbenchPagingItemModel>(
            epoxyController,
            WorkbenchPagingItemModel::class.java
        ) {

        override fun onDragStarted(model: WorkbenchPagingItemModel, itemView: View?, adapterPosition: Int) {
            AppLog.info("onDragStarted")
            // A model with no item never starts a drag.
            model.item?.id?.let { itemId ->
                viewModel.startItemDrag(itemId)
            }
        }

        override fun onModelMoved(
            fromPosition: Int,
            toPosition: Int,
            modelBeingMoved: WorkbenchPagingItemModel,
            itemView: View?
        ) {
            AppLog.info("onModelMoved: $fromPosition -> $toPosition")
            // Only the target position is passed on. The view model tracks which item is moving
            // from startItemDrag.
            viewModel.moveDraggingItem(toPosition)
        }

        override fun onDragReleased(model: WorkbenchPagingItemModel, itemView: View?) {
            AppLog.info("onDragReleased")
            val workbench = viewModel.workbench
            if (workbench != null) {
                viewModel.finishItemDrag(workbench)
            }
        }

        override fun getMovementFlagsForModel(model: WorkbenchPagingItemModel, adapterPosition: Int): Int {
            return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no workbench, nothing below is set up. The screen reports NotFound and goes home.
        if (viewModel.workbench == null) {
            showDomainError(DomainError.NotFound)
            navigateToHome()
            return
        }

        val binding = binding

        binding.insetsContainer.applyInsetter {
            type(navigationBars = true) { padding() }
        }
        // Tries to commit the active item whenever the removal set, the active item or the active
        // tool changes.
        onEach(
            viewModel,
            WorkbenchState::removingItemIds,
            WorkbenchState::activeItemId,
            WorkbenchState::activeTool
        ) { _, _, _ ->
            viewModel.tryCommitActiveItem()
        }

        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.emptyLabel.setOnClickListener {
            viewModel.renameWorkbench()
        }

        // update title
        val titledEntry = viewModel.workbench?.entry as? WorkbenchEntry.TitledEntry
        if (titledEntry != null) {
            binding.emptyLabel.visibility = View.VISIBLE
            // Set right away so the label is not blank until the title flow is collected at
            // STARTED.
            binding.emptyLabel.text = titledEntry.title.value as CharSequence
            toolbar.title = null

            titledEntry.title
                .onEach { binding.emptyLabel.text = it }
                .launchWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)
        } else {
            binding.emptyLabel.visibility = View.GONE
            toolbar.setTitle(2131951878)
        }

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
                // Rebuilds the models once a transition ends, so the lists match the new layout.
                invalidate()
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) = Unit
        })

        // The tool is captured here so the observer below reacts only to real changes. Any state
        // other than the one for no tool starts at progress 1, without animating in.
        var activeTool = withState(viewModel) { it.activeTool }
        val stateId = toolStateId(activeTool)
        binding.motionLayout.H(stateId)
        if (stateId != 2131362177) {
            binding.motionLayout.progress = 1f
        }
        onEach(viewModel, WorkbenchState::activeTool) { tool ->
            if (tool != activeTool) {
                activeTool = tool
                this.binding.motionLayout.H(toolStateId(tool))
            }
        }

        val workbenchIds = viewModel.getItemIds()
        if (workbenchIds != null) {
            val adapter = WorkbenchPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                workbenchId = args.workbenchId,
                workbenchIds = workbenchIds as ArrayList<Long>
            )
            val pager = binding.pager
            pager.setTouchSlop()
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.setActiveItemIndex(position)
                }
            })

            // indexOf gives -1 when there is no active item id or it is not in the list. In that
            // case the pager keeps its page.
            val pagerSelectedIndex = workbenchIds.indexOf(withState(viewModel) { it.activeItemId })
            if (pagerSelectedIndex >= 0 && pager.currentItem != pagerSelectedIndex) {
                pager.setCurrentItem(pagerSelectedIndex, false)
            }
            // UniqueOnly with its own key keeps the last value from being redelivered when the
            // view is recreated.
            observe(
                viewModel,
                WorkbenchState::finalItemIds,
                WorkbenchState::activeItemIndex,
                UniqueOnly("activeItemIndex_viewPager")
            ) { itemIds, activeItemIndex ->
                adapter.workbenchIds = itemIds
                adapter.notifyDataSetChanged()
                val currentPager = this.binding.pager
                if (activeItemIndex >= 0 && currentPager.currentItem != activeItemIndex) {
                    currentPager.setCurrentItem(activeItemIndex, false)
                }
            }
        }

        binding.pageIndicator.setupWithViewPager(binding.pager)

        val startingPosition = withState(viewModel) { it.activeItemIndex }

        // Set the initial position so that it is centered correctly to begin with.
        val buildModelsFirst = pagingController.adapter.isEmpty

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
        observe(
            viewModel,
            WorkbenchState::activeItemIndex,
            UniqueOnly("activeItemIndex_pagingRecyclerView")
        ) { index ->
            this.binding.thumbnailList.smoothScrollToPosition(index)
        }

        binding.bottomBarList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.bottomBarList.setControllerAndBuildModels(bottomBarController)

        val selectedBottomBarIndex = withState(viewModel) { it.selectedBottomBarIndex }
        if (selectedBottomBarIndex >= 0) {
            val bottomBarList = binding.bottomBarList
            val layoutManager = bottomBarList.layoutManager as LinearLayoutManager
            // Waits for the next model build and then posts, so the list has items laid out before
            // it scrolls.
            bottomBarController.doAfterNextModelBuild {
                bottomBarList.post { layoutManager.scrollToPosition(selectedBottomBarIndex) }
            }
        }

        binding.actionButton1.setOnClickListener {
            viewModel.retakeActiveItem()
        }

        binding.actionButton4.setOnClickListener {
            viewModel.rotateActiveItem()
        }

        val zoom = withState(viewModel) { it.zoom }
        val rotation = withState(viewModel) { it.rotation }
        val opacity = withState(viewModel) { it.opacity }
        // Sliders are seeded before their listeners are attached. The listeners also skip changes
        // that are not from the user, so these sets never reach the view model.
        binding.zoomSlider.value = zoom.toFloat()
        binding.rotationSlider.value = rotation.toFloat()
        binding.opacitySlider.value = opacity.toFloat()

        onEach(viewModel, WorkbenchState::zoom) {
            this.binding.zoomValueText.text = it.toString()
        }
        onEach(viewModel, WorkbenchState::rotation) {
            this.binding.rotationValueText.text = it.toString()
        }
        onEach(viewModel, WorkbenchState::opacity) {
            this.binding.opacityValueText.text = it.toString()
        }

        binding.zoomSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.setZoom(value.toInt())
        }
        binding.rotationSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.setRotation(value.toInt())
        }
        binding.opacitySlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.setOpacity(value.toInt())
        }

        binding.pageList.setControllerAndBuildModels(pageIndicatorController)

        if (args.fromGallery) {
            binding.actionButton3.visibility = View.GONE
        } else {
            binding.actionButton3.setOnClickListener {
                // The save runs whether or not an ad is shown.
                if (canShowInterstitialAd()) {
                    showInterstitialAdIfAvailable()
                }
                viewModel.saveWorkbench()
            }
        }

        binding.actionButton2.setOnClickListener {
            viewModel.deleteActiveItem()
        }

        // Rebuilds only when the active item turns into a different non-null id. The value held
        // when the view was created does not count.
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

        // The tip is shown only while the configured maximum is positive, the shown count is below
        // it, and the user has not dismissed it.
        if (RemoteConfigValues.workbenchTipMaxShowCount > 0 &&
            billingState.getWorkbenchTipShownCount() < RemoteConfigValues.workbenchTipMaxShowCount &&
            !billingState.isWorkbenchTipDismissed()
        ) {
            val context = requireContext()
            val builder = ca.f_2.a_2(context)
            builder.r = context.getString(2131952513)
            builder.E = 5000L
            builder.b = 0.7f
            builder.l = ca.c_2.ALIGN_ANCHOR
            builder.G = 2132017196
            builder.p = ContextCompat.getColor(context, 2131100393)
            builder.s = -1
            builder.t = 15.0f
            builder.a()
            builder.F = viewLifecycleOwner
            builder.C = true
            builder.P = false
            val balloon = ca.f_2(context, builder)
            // The view may be gone after the 500 ms delay. tooltip is cleared again in
            // onDestroyView.
            binding.pageList.postDelayed({
                if (view != null) {
                    tooltip = balloon
                }
            }, 500L)
        }

        viewModel.errorFlow
            .onEach { showDomainError(it) }
            .launchWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)

        // Leaves the screen once no items remain.
        onEach(viewModel, WorkbenchState::finalItemIds) { itemIds ->
            if (itemIds.isEmpty()) {
                navigateUpSafe()
            }
        }

        val manager = reviewManager
        // Preloading starts at most once: the flag is set before the load is launched.
        if (!manager.isPreloadStarted) {
            if (manager.getReviewMethod() != ReviewMethod.PlayReview) {
                manager.logger.debug("preloadReviewInfo: not Play Review")
            } else if (manager.canRequestReview()) {
                manager.isPreloadStarted = true
                manager.scope.launch { manager.loadReviewInfo() }
            }
        }
    }

    private var tooltip: ca.f_2? = null

    /**
     * True only for a non-premium user with a loaded ad, none showing, and enough time since the
     * last one. A missing last time reads as 0, so the first ad passes the interval check. For
     * example, 90 000 ms elapsed is 90 s, which is too short for a 120 s minimum.
     */
    private fun canShowInterstitialAd(): Boolean {
        val adManager = findMainActivity()?.adManager
        var canShow = false
        if (adManager != null && !adManager.premiumState.isPremium() && adManager.adLoader.isAvailable()) {
            val logger = adManager.logger
            if (adManager.isShowing) {
                logger.info("canShowAd: already showing")
            } else {
                val lastShowTime = adManager.preferences.getLong("main.lastShowTime", 0L)
                if ((System.currentTimeMillis() - lastShowTime) / 1000 < adManager.config.minIntervalSeconds) {
                    logger.info("canShowAd: too short to show again")
                } else {
                    canShow = true
                }
            }
        }
        return canShow
    }

    private fun showInterstitialAdIfAvailable() {
        val adManager = findMainActivity()?.adManager ?: return
        val activity = requireActivity()
        if (adManager.premiumState.isPremium()) {
            return
        }
        val logger = adManager.logger
        if (adManager.isShowing) {
            logger.debug("showAdIfAvailable: need to dismiss first")
            return
        }
        val adLoader = adManager.adLoader
        if (!adLoader.isAvailable()) {
            logger.debug("showAdIfAvailable: unavailable")
            return
        }
        logger.debug("showAdIfAvailable: showing ad...")
        // Any throwable while showing counts as not shown. isShowing follows the result, and the
        // last show time is stored only when an ad was shown.
        val shown = try {
            Analytics.Ads.event("fsiAd").log()
            adLoader.callback = adManager.adCallback
            val ad = adLoader.interstitialAd
            if (ad != null) {
                ad.fullScreenContentCallback = adLoader.fullScreenContentCallback
                ad.show(activity)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
        adManager.isShowing = shown
        if (shown) {
            logger.debug("onFsiShown")
            adManager.preferences.edit()
                .putLong("main.lastShowTime", System.currentTimeMillis())
                .apply()
        }
    }

    companion object {
        // Maps the active tool to its MotionLayout state.
        fun toolStateId(tool: WorkbenchTool?): Int {
            // The mapping goes by ordinal, so reordering the WorkbenchTool entries changes which
            // state each tool gets. Null and any other ordinal use the state for no tool.
            return when (tool?.ordinal) {
                0 -> 2131362284
                2 -> 2131362162
                1 -> 2131361933
                else -> 2131362177
            }
        }
    }
}
