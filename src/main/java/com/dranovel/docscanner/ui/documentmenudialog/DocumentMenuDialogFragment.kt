package com.dranovel.docscanner.ui.documentmenudialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.databinding.FragmentDocumentMenuDialogBinding
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.main.ShareViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import app.ui.state.DocumentMenuDialogState
import image.ImageService
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class DocumentMenuDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentDocumentMenuDialogBinding>(
        FragmentDocumentMenuDialogBinding::inflate,
    ),
    AppMavericksView {
    /**
     * Parcelable so it fits in the fragment's argument bundle and survives recreation.
     */
    @Parcelize
    data class Arguments(val documentId: Long) : Parcelable

    /**
     * Scoped to this dialog, while the two activity view models below are shared with the main
     * screen.
     */
    val viewModel: DocumentMenuDialogViewModel by fragmentViewModel()

    val mainViewModel: MainViewModel by activityViewModel()
    val shareViewModel: ShareViewModel by activityViewModel()

    val args: Arguments by args()

    val epoxyController: MavericksEpoxyController by lazy { createEpoxyController() }

    val imageService: ImageService by inject()

    val thumbnailLoader by lazy { createThumbnailLoader() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.moreButton.setOnClickListener {
            openMainMenu(
                mainViewModel = mainViewModel,
                parentFragment = this@DocumentMenuDialogFragment,
                anchorView = binding.moreButton,
            )
        }

        // Keeps the header in sync with the document shown in this menu
        viewModel.onEach(DocumentMenuDialogState::document) { document ->
            bindHeader(document)
        }
        binding.pagesRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // No item animations, so rebuilt page models replace the old rows without animating.
            itemAnimator  = null
        }
        binding.pagesRecycler.setControllerAndBuildModels(epoxyController)
    }

    /**
     * Mavericks calls this on state changes; each call rebuilds the page list from the current
     * state.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    companion object {
        fun newInstance(documentId: Long): DocumentMenuDialogFragment {
            val fragment = DocumentMenuDialogFragment()
            // Stored under the Mavericks argument key so both the args() delegate and the view
            // model's initial state can read the document id.
            fragment.arguments = Arguments(documentId).asMavericksArgs()
            return fragment
        }
    }
}
