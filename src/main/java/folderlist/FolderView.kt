/*
 * A row view showing a folder's name, or a reserved tab name when the folder is null. Tapping the
 * label hands the current folder, possibly null, to onClick.
 */
package folderlist

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.R
import app.databinding.IconTextRowBinding
import app.ui.layoutInflater
import com.dranovel.docscanner.domain.document.Folder

internal class FolderView(context: Context) : FrameLayout(context) {

    val binding: IconTextRowBinding

    var onClick: ((Folder?) -> Unit)? = null

    var folder: Folder? = null
        set(value) {
            field = value
            if (value != null) {
                binding.label.text = value.name
            } else {
                binding.label.setText(R.string.mainActivity_reservedTabName)
            }
        }

    init {
        binding =
            IconTextRowBinding.inflate(
                layoutInflater,
                this,
                true
            ).apply {
                label.setOnClickListener {
                    // The folder is read when the click happens, so a later assignment takes
                    // effect without registering a new listener.
                    onClick?.invoke(folder)
                }
            }
    }

    /**
     * The last row hides its icon and marks its label as activated, so it can be styled apart from
     * earlier rows.
     */
    fun setIsLastElement(isLastElement: Boolean) {
        binding.iconView.isVisible = !isLastElement
        binding.label.isActivated = isLastElement
    }
}
