package app.io

import java.io.InputStream

/**
 * What [FileWriter] writes into a file.
 */
sealed class FileContent {
    /** The bytes that a stream gives until its end; the writer closes it. */
    class Stream(val stream: InputStream) : FileContent()
}
