/*
 * Sealed set of sources for file content; only two variants carry data.
 */
package app.filesource

import java.io.InputStream

sealed class FileSource {
    class EmptySource : FileSource()
    class TextSource : FileSource()
    class StreamSource(val value: InputStream) : FileSource()
    class Base64Source(val value: String) : FileSource()
}
