/*
 * Hands a web request's document to the native intent launcher as a file built from its MIME type
 * and value, and answers success, or code 1 with a generic document error.
 */
package app.documents.command

import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO
import app.plugin.ResultSender
import app.launcher2.ShareMedia
import web.handler.BaseWebHandler
import user.storage.NativeListModalHelper

class ActionLaunchCommand : BaseWebHandler<DocumentDTO>(
    DocumentDTO::class.java,
    DocumentValidator()
) {
    private val actionLauncher = NativeListModalHelper.intentLauncher

    override fun dispatch(params: DocumentDTO, callback: ResultSender) {
        val result = actionLauncher.viewContent(
            ShareMedia.File(
                params.mimeType,
                params.value
            )
        )

        // viewContent returns a Boolean, and false is the only case reported as a failure.
        if (result) {
            callback.success()
        } else {
            callback.sendResult(1, DocumentError.GENERIC.toJson())
        }
    }
}
