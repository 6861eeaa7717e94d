package com.dranovel.docscanner.ui.documentpagenotedialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.databinding.InputFormBinding
import app.features.showDomainErrorFromFragment
import app.util4.ResourceId
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

/**
 * Edits a page's title and memo (the page viewer's menu); a save is announced on the event bus,
 * where the page viewer shows it.
 */
class DocumentPageTitleMemoDialogFragment :
    BaseAppBottomSheetDialogFragment<InputFormBinding>(InputFormBinding::inflate),
    AppMavericksView {

    @Parcelize
    data class Arguments(val page: DocumentPage) : Parcelable

    val viewModel: DocumentPageTitleMemoDialogViewModel by fragmentViewModel()

    private val mainEventBus: EventBus by inject()

    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withState(viewModel) { state ->
            binding.valueInput.setText(state.title)
            binding.nameInput.setText(state.memo)
        }
        binding.valueInput.doAfterTextChanged { viewModel.setTitle(it.toString()) }
        binding.nameInput.doAfterTextChanged { viewModel.setMemo(it.toString()) }

        binding.clearButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveButton.setOnClickListener { save() }

        // While the form is disabled the dialog can't be cancelled, so a running save is not
        // abandoned halfway.
        viewModel.onEach { state ->
            isCancelable = state.isEnabled
            binding.clearButton.isEnabled = state.isEnabled
            binding.saveButton.isEnabled = state.isEnabled && state.canSave
        }
    }

    private fun save() {
        val title = binding.valueInput.text.toString()
        val memo = binding.nameInput.text.toString()
        // Disabled first so the form can't be submitted twice.
        viewModel.setEnabled(false)
        viewModel.save(title, memo, ::onSaved)
    }

    /** Null means saved: the dialog closes. Otherwise the form is enabled again for a retry. */
    private fun onSaved(error: ResourceId?) {
        if (error == null) {
            mainEventBus.post(EventBus.Event.PageTitleAndMemoSaved)
            dismissAllowingStateLoss()
        } else {
            viewModel.setEnabled(true)
            showDomainErrorFromFragment(error)
        }
    }

    companion object
}
