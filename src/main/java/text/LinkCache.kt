/*
 * Holds URLSpan and LinkClickableSpan objects in WeakHashMaps, keyed by editor state or annotation
 * range, so an entry is dropped once its key becomes unreachable.
 */
package text

import android.text.style.URLSpan
import java.util.WeakHashMap
import textcore.AnnotatedText
import textcore.EditorState
import textcore.LinkAnnotation

class LinkCache {
    val urlSpansByTarget = WeakHashMap<EditorState, URLSpan>()
    val urlSpansByAnnotation = WeakHashMap<AnnotatedText.Range<LinkAnnotation.Url>, URLSpan>()
    val clickSpansByAnnotation = WeakHashMap<AnnotatedText.Range<LinkAnnotation>, LinkClickableSpan>()
}
