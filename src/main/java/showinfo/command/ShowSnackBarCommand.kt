package showinfo.command

import app.notify2.ShowInfoPlatform
import app.plugin.ResultSender
import app.showinfo.ShowCallback
import com.rensatec.plugin.showinfo.data.SnackBarDTO
import showinfo.plugin.SnackBarValidator
import web.handler.BaseWebHandler

/**
 * Shows the page's snack bar on the current activity, with the status icons by type; a tap on its
 * button is answered as one more success.
 */
class ShowSnackBarCommand(
    private val snackBarImages: Map<String, Int>,
    private val infoHandler: ShowInfoPlatform,
) : BaseWebHandler<SnackBarDTO>(SnackBarDTO::class.java, SnackBarValidator()) {

    override fun dispatch(param: SnackBarDTO, user: ResultSender) = onActivity(user) { activity ->
        showing(user) { infoHandler.showSnackBar(activity, param, snackBarImages, ShowCallback { user.success() }) }
    }
}
