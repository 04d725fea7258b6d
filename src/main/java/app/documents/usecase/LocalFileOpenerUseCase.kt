/*
 * Opens a local file in a viewer, returning false when the file does not exist and otherwise the
 * launcher's own result.
 */
package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.LocalFile
import app.util.functional.Transformer
import app.launcher2.IntentLauncher
import app.launcher2.ShareMedia
import app.opendocument.UriExporter

class LocalFileOpenerUseCase(
    private val uriExporter: UriExporter,
    private val actionLauncher: IntentLauncher,
) : Transformer<LocalFile, Boolean> {

    override fun transform(params: LocalFile): Boolean {
        return if (!params.file.exists()) {
            false
        } else {
            // The absolute path goes through the exporter, and its result is handed to the
            // launcher with the file's MIME type.
            val filePath = uriExporter.exportUri(params.file.absolutePath)
            actionLauncher.viewContent(ShareMedia.Uri(params.mimeType, filePath))
        }
    }

}
