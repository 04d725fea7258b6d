/*
 * Holds three caches of link spans with weakly held keys, so an entry can be dropped once its key
 * has no other strong reference. The values are held strongly.
 */
package text.style

import android.text.style.URLSpan
import links.AnnotationHolder
import links.LinkAction
import links.UrlAnnotationKey
import java.util.WeakHashMap

internal class UrlSpanCache {
    val urlSpansByLink = WeakHashMap<UrlAnnotationKey, URLSpan>()
    val urlSpansByAnnotation =
        WeakHashMap<AnnotationHolder.AnnotationKey<LinkAction.Url>, URLSpan>()
    val clickableSpansByAnnotation = WeakHashMap<AnnotationHolder.AnnotationKey<LinkAction>, ClickableLinkSpan>()
}
