package app.io

import java.io.File

/**
 * Writes content into a file, making its folder first and replacing what the file held.
 */
object FileWriter {
    fun write(file: File, content: FileContent) {
        file.parentFile?.mkdirs()
        when (content) {
            is FileContent.Stream -> content.stream.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
        }
    }
}
