package fileactions

import action.ActionKey

/** The file manager's (filemanager.FileManagerComponent's) requests to the other components. */
object ActionActions {
    /** A monthly statement's url to download. */
    val requestMonthlyFile = ActionKey<String>("action-request-monthly-file")

    /** A file's content uri to share. */
    val shareFile = ActionKey<String>("action-share-file")
}
