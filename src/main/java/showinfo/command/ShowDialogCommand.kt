package showinfo.command

import app.legacy.Constants
import app.notify2.ShowInfoPlatform
import app.plugin.ResultSender
import web.handler.BaseWebHandler

/** Shows the page's dialog (a modal); one the platform refuses is an error. */
class ShowDialogCommand(private val infoHandler: ShowInfoPlatform) :
    BaseWebHandler<Constants>(Constants::class.java) {

    override fun dispatch(param: Constants?, user: ResultSender) =
        showing(user) { infoHandler.showDialog(mApplication, param ?: Constants()) }
}
