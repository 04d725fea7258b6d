package showinfo.command

import app.notify2.ShowInfoPlatform
import app.plugin.ResultSender
import com.rensatec.plugin.showinfo.data.ToastDTO
import showinfo.plugin.HideToastValidator
import web.handler.BaseWebHandler

/** Shows the page's toast (its content must be given); a toast the platform refuses is an error. */
class ShowToastCommand(private val infoHandler: ShowInfoPlatform) :
    BaseWebHandler<ToastDTO>(ToastDTO::class.java, HideToastValidator(1)) {

    override fun dispatch(param: ToastDTO, user: ResultSender) =
        showing(user) { infoHandler.showToast(mApplication, param) }
}
