/*
 * Crop screen for the items of an image workbench, one ImageCropItemFragment for each item in a
 * pager that does not take swipes. The item list is read once when the view is created and feeds
 * the adapter, the starting page and the rotate button. Done hands over to the view model, whose
 * cropping flag shows the loading overlay and whose events are collected while the view is
 * STARTED. Back and the toolbar's navigation both leave the screen.
 */
package com.dranovel.docscanner.ui.imagecrop

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.image.Rotation
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import backpress.BackPressHandler
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentImageCropBinding
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import cropstate.ImageCropViewState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize

/**
 * Crop of a document's pages: one ImageCropItemFragment a page of the workbench; rotate turns the
 * page shown, done saves the crop through the view model.
 */
class ImageCropFragment :
    BaseAppFragment<FragmentImageCropBinding>(FragmentImageCropBinding::inflate),
    AppMavericksView,
    BackPressHandler {

    /**
     * initialItemId is nullable; the starting page is found from the view model's activeItemId.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String,
        val initialItemId: Long?,
    ) : Parcelable

    private val args: Arguments by args()

    val viewModel: ImageCropViewModel by fragmentViewModel()

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The item list is read once; later changes to itemsState do not reach this adapter, and
        // with no workbench the list is empty.
        val items = viewModel.workbench?.itemsState?.value.orEmpty()
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = items.size

            override fun createFragment(position: Int): Fragment = ImageCropItemFragment().apply {
                // Each item fragment is told whether there is more than one item.
                arguments = ImageCropItemFragment.Arguments(items[position].id, items.size > 1).asMavericksArgs()
            }
        }
        // The page the screen was opened for shows first.
        val activeIndex = items.indexOfFirst { it.id == withState(viewModel) { state -> state.activeItemId } }
        // indexOfFirst gives -1 when no item matches and 0 is already current, so only a larger
        // index moves the pager; an active item at index 2 opens there without scrolling.
        if (activeIndex > 0) binding.pager.setCurrentItem(activeIndex, false)
        // Pages are cropped by dragging, so the pager does not take swipes from the crop view.
        binding.pager.isUserInputEnabled = false

        binding.toolbar.setNavigationOnClickListener { tryExit() }
        binding.rotateButton.setOnClickListener {
            // The pager's position picks the item; getOrNull ignores the tap when the list is
            // empty.
            val item = items.getOrNull(binding.pager.currentItem) ?: return@setOnClickListener
            // Only the shown item's rotation is advanced one step.
            item.updateRotation(Rotation.next(item.rotation.value))
        }
        // The crop is saved by the view model; this screen waits for its events.
        binding.doneButton.setOnClickListener { viewModel.cropItemsAndFinish() }

        // The loading overlay is shown for as long as the view model reports cropping.
        viewModel.onEach(ImageCropViewState::isCropping) { binding.loadingContainer.isVisible = it }

        // Each event gets a new SetupEventsCollector, and events are only taken while the view is
        // STARTED.
        viewModel.events.receiveAsFlow()
            .onEach { SetupEventsCollector(it, this).collect() }
            .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }
    }

    /**
     * Returns true so the system's own back handling does not also run.
     */
    override fun onBackPressed(): Boolean {
        tryExit()
        return true
    }

    /**
     * Back and the toolbar go through here, so leaving the screen is handled in one place.
     */
    fun tryExit() {
        navigateUpSafe()
    }
}
