package signature

import android.view.MotionEvent
import android.view.View
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView

/**
 * Hands the editor view's touches to its own handling first; what it leaves unconsumed goes on to
 * the zoom and pan gestures.
 */
internal class TouchHandler(private val view: SignatureEditorView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return SignatureEditorView.handleTouch(view, event)
    }
}
