/*
 * Passes crop changes from the crop edit view to the fragment's current workbench item.
 */
package com.dranovel.docscanner.ui.workbench

import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView

class CropPointsListener(val fragment: WorkbenchItemFragment) :
    ImageCropEditView.OnCropChangedListener {
    override fun onCropChanged(points: CropPoints) {
        val vm = fragment.itemViewModel
        val args = fragment.args
        // The change is dropped when there is no item or when the item's id differs from the
        // itemId argument.
        vm.workbenchItem?.takeIf { it.id == args.itemId }?.let {
            it.updateCropPoints(points)
        }
    }
}
