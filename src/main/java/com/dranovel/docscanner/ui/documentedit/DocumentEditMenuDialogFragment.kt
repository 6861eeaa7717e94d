package com.dranovel.docscanner.ui.documentedit

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.dranovel.docscanner.databinding.FragmentDocumentEditMenuDialogBinding
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import core.AppService
import app.ui.binding.DocumentEditMenuDialogState
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class DocumentEditMenuDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentDocumentEditMenuDialogBinding>(FragmentDocumentEditMenuDialogBinding::inflate),
    AppMavericksView {
    @Parcelize
    data class Arguments(val documentId: Long, val pageId: Long) : Parcelable

    private val args: Arguments by args()

    private val viewModel: DocumentEditMenuDialogViewModel by fragmentViewModel()

    /**
     * Scoped to the hosting activity, so it is shared with other screens and outlives this dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModel()

    private val epoxyController by lazy { MavericksEpoxyController { } }

    private val glide by lazy { Glide.with(this) }

    private val appService: AppService by inject()

    /**
     * Mavericks calls this on every state change, so each change rebuilds the Epoxy models and the
     * list stays in step with the view-model state.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moreButton.setOnClickListener { }

        onEach(
            viewModel,
            DocumentEditMenuDialogState::document,
            DocumentEditMenuDialogState::ocrText
        ) { document, ocrText ->
        }

        binding.pagesRecycler.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rebuilt models replace rows without change animations.
        binding.pagesRecycler.itemAnimator = null
        // Builds the models once at setup, so the list is filled before any state change triggers
        // invalidate.
        binding.pagesRecycler.setControllerAndBuildModels(epoxyController)
    }

    companion object
}
