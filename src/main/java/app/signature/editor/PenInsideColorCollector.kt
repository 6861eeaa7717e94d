/*
 * Applies each emitted pen colour to the fragment's second colour button by setting that button's
 * inside colour.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

internal class PenInsideColorCollector(private val fragment: SignaturePadFragment) {
    var color: Int = 0

    // Each emitted color runs on a fresh collector instance.
    fun invoke(color: Int) {
        val collector = PenInsideColorCollector(fragment)
        collector.color = color
        collector.invokeSuspend()
    }

    fun invokeSuspend() {
        // The binding is read at call time, so this may run only while the fragment's view exists.
        fragment.binding.colorButton2.setInsideColor(color)
    }
}
