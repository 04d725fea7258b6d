package showinfo.command

import app.notify2.ShowInfoPlatform
import app.plugin.ResultSender
import com.rensatec.plugin.showinfo.data.NotificationDTO
import showinfo.plugin.NotificationValidator
import web.handler.BaseWebHandler

/** Posts the page's system notification; one the platform refuses (no channel, bad id) is an error. */
class ShowMessageCommand(private val infoHandler: ShowInfoPlatform) :
    BaseWebHandler<NotificationDTO>(NotificationDTO::class.java, NotificationValidator()) {

    override fun dispatch(param: NotificationDTO, user: ResultSender) =
        showing(user) { infoHandler.showNotification(mApplication, param) }
}
