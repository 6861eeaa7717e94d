/*
 * Applies the chosen PenColor to the signature editor. Its argb value becomes both the pad's
 * stroke colour and the brush preview's colour.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.PenColor
import com.dranovel.docscanner.ui.signatureeditor.PenColor.BlackColor
import com.dranovel.docscanner.ui.signatureeditor.PenColor.CustomColor
import com.dranovel.docscanner.ui.signatureeditor.PenColor.GrayColor
import com.dranovel.docscanner.ui.signatureeditor.PenColor.OrangeColor
import com.dranovel.docscanner.ui.signatureeditor.PenColor.RedColor
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

class ToolStateUpdateCoroutine(
    val fragment: SignaturePadFragment,
) {
    suspend operator fun invoke(state: PenColor) {
        fragment.binding.signaturePad.penColor = state.argb
        fragment.binding.brushPreview.setColor(state.argb)
        // Each colour button's selection follows a type check: button 1 is black, 2 custom, 3
        // gray, 4 orange and 5 red. Every call sets all five buttons, so the previous choice is
        // cleared. For a RedColor, only colorButton5 ends up selected. If the colour is none of
        // these five types, no button is selected.
        fragment.binding.colorButton1.setIsSelected(state is BlackColor)
        fragment.binding.colorButton3.setIsSelected(state is GrayColor)
        fragment.binding.colorButton4.setIsSelected(state is OrangeColor)
        fragment.binding.colorButton5.setIsSelected(state is RedColor)
        fragment.binding.colorButton2.setIsSelected(state is CustomColor)
    }
}
