package app.workbench.state

import android.view.View
import app.imageeditor.FilterItem
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

/**
 * A filter in the workbench's filter strip: the pages take its filter, and each page's image is
 * drawn again through it. Its caller, `ListModelBuilder`'s workbench case, passes the workbench
 * screen and the preset.
 */
class FilterItemClickListener(private val fragment: WorkbenchFragment, private val filterItem: FilterItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.updateAttributes { it.copy(imageFilterType = filterItem.filterType) }
    }
}
