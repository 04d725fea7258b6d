/*
 * Predicate on parser event codes that passes only start-tag events.
 */
package fileprovider

import org.xmlpull.v1.XmlPullParser

object EqualsTwoFilter : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return it == XmlPullParser.START_TAG
    }
}
