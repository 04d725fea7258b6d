package showinfo.command

import app.notify2.ShowInfoPlatform
import app.plugin.ResultSender
import com.rensatec.plugin.showinfo.data.HideDTO
import showinfo.plugin.HideToastValidator
import web.handler.BaseWebHandler

/** Hides the snack bar or notification that the page names by id and type. */
class HideCommand(private val infoHandler: ShowInfoPlatform) :
    BaseWebHandler<HideDTO>(HideDTO::class.java, HideToastValidator(0)) {

    override fun dispatch(param: HideDTO, user: ResultSender) = onActivity(user) { activity ->
        showing(user) { infoHandler.hide(activity, param) }
    }
}
