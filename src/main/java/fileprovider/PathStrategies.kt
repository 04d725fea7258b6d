/*
 * Builds a strategy for one path element, rooted at the given dir joined with the element's path
 * attribute and named by its name attribute.
 */
package fileprovider

import java.io.File
import org.xmlpull.v1.XmlPullParser

class PathStrategies {
    companion object {
        @JvmField
        val SUPPORTED_TAGS =
            listOf("files-path", "cache-path", "external-path")
    }

    /**
     * Returns null for a null dir and throws when the joined file equals the dir itself.
     */
    fun createStrategy(parser: XmlPullParser, file: File?): EncodedPathStrategy? {
        return file?.let { root ->
            val encodedPath = parser.getAttributeValue(null, "name")
            val path = parser.getAttributeValue(null, "path")
            root.let { File(it, path) }.let {
                if (it == root) {
                    throw IllegalArgumentException("Cannot expose files from \"" + root.name + "\" dir publicly")
                }
                // Throws NullPointerException when the element lacks a name attribute.
                EncodedPathStrategy(it, encodedPath!!)
            }
        }
    }

}
