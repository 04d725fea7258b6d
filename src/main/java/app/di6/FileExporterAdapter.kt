package app.di6

import app.opendocument.UriExporter
import fileexport.FileExporter

/**
 * Adapts a [FileExporter] to the [UriExporter] interface.
 */
class FileExporterAdapter(
    val fileExporter: FileExporter
) : UriExporter {
    /**
     * Returns whatever FileExporter.export gives for the path, with no change.
     */
    override fun exportUri(filePath: String): String {
        return fileExporter.export(filePath)
    }
}
