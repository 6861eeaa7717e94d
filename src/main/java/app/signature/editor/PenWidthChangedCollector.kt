/*
 * Applies each emitted pen width to the signature pad and sizes the brush preview to match. The
 * preview is shown or hidden by the flag that comes with the width.
 */
package app.signature.editor

import android.view.View
import app.util.DimensionConverter
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

internal class PenWidthChangedCollector(private val fragment: SignaturePadFragment) {
    var brushVisible: Boolean = false
    var penWidth: Int = 0

    // Each emitted pair runs on a fresh collector instance.
    fun invoke(penWidth: Int, brushVisible: Boolean) {
        val collector = PenWidthChangedCollector(fragment)
        collector.penWidth = penWidth
        collector.brushVisible = brushVisible
        collector.invokeSuspend()
    }

    fun invokeSuspend() {
        // The width is converted to pixels and then cut to a whole number, so a result of 7.8
        // becomes 7.0.
        val penWidthPx = DimensionConverter.toPixels(penWidth, 1).toInt().toFloat()
        fragment.binding.signaturePad.setPenWidth(penWidthPx)
        val previewView: View = fragment.binding.brushPreviewView
        val visibility: Int
        if (brushVisible) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden preview takes no layout space.
            visibility = 0
        } else {
            visibility = 8
        }

        previewView.setVisibility(visibility)
        // The preview is 1.3 times the stroke, so a 10px pen gives a 13px preview.
        fragment.binding.brushPreviewView.setSize(penWidthPx * 1.3f)
    }
}
