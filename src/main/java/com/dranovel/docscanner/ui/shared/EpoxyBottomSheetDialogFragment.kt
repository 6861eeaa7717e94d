/*
 * Base class for bottom sheet dialogs that show an Epoxy list driven by Mavericks state.
 * Subclasses supply the controller through createController. Each invalidate from a state change
 * asks that controller for a new model build, while onViewCreated shows an optional subtitle and
 * attaches the controller to the recycler.
 */
package com.dranovel.docscanner.ui.shared

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dranovel.docscanner.databinding.FragmentEpoxyBottomSheetDialogBinding
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView

abstract class EpoxyBottomSheetDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentEpoxyBottomSheetDialogBinding>(FragmentEpoxyBottomSheetDialogBinding::inflate),
    AppMavericksView {

    /**
     * Built on first access and shared by invalidate and setupRecyclerView, so both work with one
     * instance.
     */
    private val controller by lazy {
        createController()
    }

    override fun invalidate() {
        controller.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subtitle = getSubtitle()
        // A null subtitle hides the text view.
        binding.emptyText.isVisible = subtitle != null
        binding.emptyText.text = subtitle
        setupRecyclerView(binding.recycler)
    }

    abstract fun createController(): MavericksEpoxyController

    open fun getSubtitle(): String? {
        return null
    }

    /**
     * An override that skips this call leaves the recycler without the controller.
     */
    open fun setupRecyclerView(view: CustomEpoxyRecyclerView) {
        view.setControllerAndBuildModels(controller)
    }
}
