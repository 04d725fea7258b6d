/*
 * Picks a path strategy from the parser's current tag: files-path and cache-path go through
 * PathStrategies with the app's files or cache dir, external-path uses the app's external files
 * dir, and any other tag yields null.
 */
package fileprovider

import android.content.Context
import android.content.res.XmlResourceParser
import pathstrategy.PathStrategy
import org.xmlpull.v1.XmlPullParser

class PathElementParser(
    val context: Context, val pathStrategies: PathStrategies, parser: XmlResourceParser
) : (Int) -> PathStrategy? {
    val parser: XmlPullParser = parser

    override fun invoke(it: Int): PathStrategy? {
        return when (parser.name) {
            "files-path" -> pathStrategies.createStrategy(parser, context.filesDir)
            "cache-path" -> pathStrategies.createStrategy(parser, context.cacheDir)
            "external-path" -> {
                // The path attribute is passed as the type argument, and a null result gives no
                // strategy.
                val externalDir =
                    context.getExternalFilesDir(parser.getAttributeValue(null, "path"))
                externalDir?.let { LastSegmentStrategy(it) }
            }
            else -> null
        }
    }
}
