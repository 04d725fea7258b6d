/*
 * Predicate that ignores the event code and checks whether the parser's current tag name is in the
 * supported list.
 */
package fileprovider

import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

class KnownTagFilter(parser: XmlResourceParser) : (Int) -> Boolean {
    val parser: XmlPullParser = parser

    override fun invoke(it: Int): Boolean {
        return parser.name in PathStrategies.SUPPORTED_TAGS
    }
}
