package events

import app.fileactions.FileActions
import app.file.FileFetchError
import channel.ChannelReactions
import filemanager.FileManagerComponent
import utils.Either

/**
 * The file feature's reactions by [kind]: 3, a failed download ends its file's operation on the
 * page with the error (the file manager's result action for that kind of file).
 */
class EventCallback(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            3 -> {
                val error = p as FileFetchError
                val fileAction = FileActions.fromActionId(error.actionResult) ?: return
                (c as FileManagerComponent).dispatch(fileAction.resultAction, Either.Left(error.message ?: ""))
            }
            else -> throw IllegalArgumentException("No event callback $kind")
        }
    }
}
