package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import app.ui.layoutInflater
import com.dranovel.docscanner.domain.document.SortOrder
import databinding.ListHeaderBinding

/**
 * Header of the folder and document lists: the sort order (tap to change it), new folder and edit
 * mode. In edit mode both buttons are off; ListHeaderViewModel sets their enabled look after each
 * bind.
 */
class ListHeaderView(context: Context) : FrameLayout(context) {
    @JvmField
    val binding = ListHeaderBinding.inflate(layoutInflater, this, true)

    @JvmField
    var isEditMode = false

    @JvmField
    var isEditButtonEnabled = true

    fun setSortOrder(sortOrder: SortOrder) {
        binding.sortOrderButton.text = sortOrder.displayText.resolve(context)
    }

    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    fun setIsEditButtonEnabled(isEditButtonEnabled: Boolean) {
        this.isEditButtonEnabled = isEditButtonEnabled
    }

    fun setOnSortOrderClick(onClick: (() -> Unit)?) {
        binding.sortOrderButton.setOnClickListener(onClick?.let { f -> android.view.View.OnClickListener { f() } })
    }

    fun setOnAddFolderClick(onClick: (() -> Unit)?) {
        binding.actionButton.setOnClickListener(onClick?.let { f -> android.view.View.OnClickListener { f() } })
    }

    fun setOnEditModeClick(onClick: (() -> Unit)?) {
        binding.editButton.setOnClickListener(onClick?.let { f -> android.view.View.OnClickListener { f() } })
    }
}
