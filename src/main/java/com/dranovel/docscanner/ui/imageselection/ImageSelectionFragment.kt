/*
 * Shows a list of images as full-size swipeable pages and as a horizontal strip of cards that can
 * be dragged left or right to reorder them, all driven by an activity-scoped view model's state.
 * On view creation the pager adapter is seeded from the current image list, and the pager and the
 * strip are moved to the active index. After that, collectors subscribed to the image count, task
 * status, item list and active index receive further state changes. Drag callbacks from the strip
 * report drag start, moves and release to the view model. Leaving by toolbar or back stores the
 * list with the shared state manager, sends only its key as the fragment result under the request
 * key, and navigates up.
 */
package com.dranovel.docscanner.ui.imageselection

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentImageSelectionBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.LatestMavericksView
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import epoxyext.LifecycleCollector
import app.ui.epoxy.ImageSelectionItemViewModel
import id.a_2
import imageselection.BottomRecyclerScrollCollector
import imageselection.ImageListEmptyCollector
import imageselection.ImagePageChangeListener
import imageselection.ImageSelectionState
import imageselection.LoadingDialogCollector
import imageselection.ScrollToPositionCollector
import imageselection.ToolbarTitleCollector
import imageselection.ViewPagerSyncCollector
import insetspec.InsetSpec
import kotlin.jvm.internal.Ref
import kotlinx.parcelize.Parcelize
import navigation.OnBackPressedHandler
import org.koin.android.ext.android.inject
import app.sharedstate.SharedStateManager
import uiutils.navigateUpSafe
import uiutils.setTouchSlop
import viewinsets.applyInsets

class ImageSelectionFragment :
  BaseAppFragment<FragmentImageSelectionBinding>(FragmentImageSelectionBinding::inflate),
  LatestMavericksView,
  OnBackPressedHandler {

  /**
   * onCreate applies transitionOptions, and finishWithResult uses requestKey to name the fragment
   * result it sends.
   */
  @Parcelize
  data class Arguments(
    val transitionOptions: TransitionOptions,
    val requestKey: String,
    val sharedStateKey: String
  ) : Parcelable

  /**
   * Activity-scoped, so the state outlives this fragment's view and can be shared with other
   * fragments of the same activity.
   */
  val viewModel: ImageSelectionViewModel by activityViewModel()
  private val args: Arguments by args()
  private val sharedStateManager: SharedStateManager by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applied in onCreate, so the options are on the fragment before its view is created.
    args.transitionOptions.applyTo(this)
  }

  /**
   * Only the card strip's models are rebuilt here; the pager is fed through its own collectors.
   */
  override fun invalidate() {
    controller.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    applyInsets(binding.contentLayout, InsetSpec(1))

    viewModel.onEach(
      ImageSelectionState::isRunningTasks,
      ImageSelectionState::scanningProgress,
      action = LoadingDialogCollector(this, null)
    )

    binding.toolbar.setNavigationOnClickListener { finishWithResult() }

    viewModel.onEach(ImageSelectionState::imageCount, action = ToolbarTitleCollector(this, null))

    // Read once to seed the adapter; later list changes are handed to ItemsUpdateCoroutine.
    val items = withState(viewModel) { it.imageItems }

    adapter = ImagePagerAdapter(
      this@ImageSelectionFragment.childFragmentManager,
      viewLifecycleOwner.lifecycle,
      items
    )

    binding.pager.apply {
      setTouchSlop()

      adapter = this@ImageSelectionFragment.adapter
      registerOnPageChangeCallback(ImagePageChangeListener(this@ImageSelectionFragment))

      val activeItemIndex =
        withState(viewModel) { it.activeItemIndex }

      // Jumps without animation so a preselected index does not scroll through the pages in
      // between; skipped when the pager is already there, e.g. index 0 on a fresh pager.
      if (activeItemIndex != currentItem) {
        setCurrentItem(activeItemIndex, false)
      }
    }

    // Registered after the adapter is assigned, so a list emission has an adapter to reach.
    viewModel.onEach(ImageSelectionState::imageItems, action = ItemsUpdateCoroutine(this, null))

    viewModel.onEach(ImageSelectionState::activeItemIndex, action = ViewPagerSyncCollector(this, null))

    binding.indicator.setupWithViewPager(binding.pager)

    val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.setControllerAndBuildModels(controller)

    // Drag events from the strip's cards go through ItemDragCallback to the view model.
    val touchHelper = ItemTouchHelper(ItemDragCallback(controller))
    touchHelper.attachToRecyclerView(binding.recyclerView)

    val scrollPosition = withState(viewModel) { it.activeItemIndex }
    // A negative active index skips the initial scroll of the strip.
    if (scrollPosition >= 0) {
      controller.LifecycleCollector(
        ScrollToPositionCollector(
          binding.recyclerView,
          layoutManager,
          scrollPosition
        )
      )
    }

    // The BooleanRef lets the collector keep a flag across emissions; starting it at true lets the
    // first activeItemIndex value be told apart from later ones.
    val isFirstScroll = Ref.BooleanRef()
    isFirstScroll.element = true
    // UniqueOnly with a fixed id makes Mavericks deliver each value only once to this
    // subscription, even when the view is recreated.
    viewModel.collectLatest(
      ImageSelectionState::activeItemIndex,
      UniqueOnly("activeItemIndex.autoScroll"),
      BottomRecyclerScrollCollector(isFirstScroll, layoutManager, null)
    )

    viewModel.onEach(ImageSelectionState::imageItems, action = ImageListEmptyCollector(this, null))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter holds the view lifecycle, so it is dropped with the view and rebuilt in the next
    // onViewCreated.
    adapter = null
  }

  inner class ItemDragCallback(epoxyController: MavericksEpoxyController) :
    EpoxyModelTouchCallback<ImageSelectionItemViewModel>(epoxyController, ImageSelectionItemViewModel::class.java) {
    override fun onModelMoved(
      fromPosition: Int,
      toPosition: Int,
      modelBeingMoved: ImageSelectionItemViewModel,
      itemView: View
    ) {
      a_2.a.h("onModelMoved: $fromPosition -> $toPosition")
      // Only the target position is passed on; the dragged card was named earlier in
      // onCardDragStarted.
      viewModel.onCardMoved(toPosition)
    }

    override fun onDragStarted(v: ImageSelectionItemViewModel, itemView: View, adapterPosition: Int) {
      a_2.a.h("onDragStarted")
      val itemId = v.itemId
      // A model without an itemId reports no drag start.
      if (itemId != null) {
        viewModel.onCardDragStarted(itemId)
      }
    }

    override fun onDragReleased(v: ImageSelectionItemViewModel, itemView: View) {
      a_2.a.h("onDragReleased")
      // Release ends the drag, whatever moves were reported before it.
      viewModel.onDragCommit()
    }

    // Left/right dragging only, no swiping
    override fun getMovementFlagsForModel(
      model: ImageSelectionItemViewModel,
      adapterPosition: Int
    ): Int {
      return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }
  }

  override fun onBackPressed(): Boolean {
    finishWithResult()
    // Returning true marks back as handled after finishWithResult has run.
    return true
  }

  fun finishWithResult() {
    // Guards against sending a second result, e.g. when the toolbar button and back both fire;
    // only the first call sets a result and navigates up.
    if (isFinishing) {
      return
    }
    isFinishing = true
    val imageItems = withState(viewModel) { it.imageItems }
    // Only the key returned for the stored list goes into the Bundle, not the items themselves.
    val imageItemsKey = sharedStateManager.saveList("ImageSelectionFragment", imageItems)
    setFragmentResult(
      args.requestKey,
      bundleOf("imageSelection.ImageItems" to imageItemsKey)
    )
    navigateUpSafe()
  }

  private var adapter: ImagePagerAdapter? = null
  private var isFinishing = false
  private val controller: MavericksEpoxyController by lazy {
    carouselEpoxyController()
  }

  /**
   * getItemId and containsItem use ImageItem.id, so when imageItems is replaced
   * FragmentStateAdapter keeps or drops page fragments by item identity, e.g. after a reorder the
   * page for id 7 moves with its item.
   */
  class ImagePagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, var imageItems: List<ImageItem>) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
      // Each page fragment receives only the Uri; the id stays with the adapter.
      val uri = imageItems[position].uri
      val fragment = ImageSelectionItemFragment()
      fragment.arguments = ImageSelectionItemFragment.Arguments(uri).asMavericksArgs()
      return fragment
    }

    override fun getItemCount() = imageItems.size

    override fun getItemId(position: Int) = imageItems[position].id

    override fun containsItem(itemId: Long) = imageItems.any { it.id == itemId }
  }
}
