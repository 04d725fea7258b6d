package fileui

import filemanager.FileManagerComponent
import app.action.ShareAction

/** Reports a successfully opened file to the file manager. */
class OkCallback<C : Any, P : Any> : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // Only the action id reaches the view model, telling it which file open succeeded.
        val openResult = value as ShareAction
        (reactionLauncher as FileManagerComponent).onFileOpened(openResult.actionId)
    }
}
