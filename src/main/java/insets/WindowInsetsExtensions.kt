package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [block] with the view and each window insets it receives, and asks for insets once the
 * view is attached.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets)
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * As above, also passing the system bars' insets as the padding the view should take.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Insets) -> Unit) {
    doOnApplyWindowInsets { v: View, insets: WindowInsetsCompat ->
        block(v, insets, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
    }
}

private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
