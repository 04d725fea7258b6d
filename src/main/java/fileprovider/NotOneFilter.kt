/*
 * Predicate that passes every parser event code except end of document.
 */
package fileprovider

import org.xmlpull.v1.XmlPullParser

object NotOneFilter : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return it != XmlPullParser.END_DOCUMENT
    }
}
