/*
 * Supplier that advances the parser one step and returns the new event code, so each call consumes
 * an event.
 */
package fileprovider

import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

class NextEventFunction(parser: XmlResourceParser) : () -> Int {
    val parser: XmlPullParser = parser

    override fun invoke(): Int {
        return parser.next()
    }
}
