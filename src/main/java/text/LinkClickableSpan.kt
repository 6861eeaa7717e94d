package text

import android.text.style.ClickableSpan
import android.view.View
import textcore.LinkAnnotation

/**
 * Wraps a LinkAnnotation so it can be attached to spanned text.
 */
class LinkClickableSpan(@JvmField val link: LinkAnnotation) : ClickableSpan() {

    // Clicks have no effect here.
    override fun onClick(widget: View) {
    }
}
