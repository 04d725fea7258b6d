package fileui

import com.rensatec.glomohybrid.base.R
import filemanager.FileManagerComponent
import app.fileactions.FileActions
import app.action.ShareAction

/**
 * Reports a "no pdf application available" error for a known file type that the action
 * launcher could not open.
 */
class PdfErrorCallback<C : Any, P : Any>(
    val owner: FileFeature,
) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        val openResult = value as ShareAction
        // Action ids that match no known file type are dropped silently, so unrelated launcher
        // failures raise no error.
        if (FileActions.fromActionId(openResult.actionId) != null) {
            // The action id doubles as the error code passed to the view model.
            val actionId = openResult.actionId
            val error = owner.activity.getString(R.string.pdf_application_not_available)
            (reactionLauncher as FileManagerComponent).onOpenFileError(actionId, error)
        }
    }
}
