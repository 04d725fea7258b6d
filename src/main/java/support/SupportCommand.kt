package support

import app.message.info.VelroToElement
import app.notify.show
import app.plugin.ResultSender
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import showinfo.command.onActivity
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * The ShowInfo plugin's shownativelistmodal: the page's list (its rows and the one selected) as the
 * native list modal over the activity last resumed; the row that the user taps is the answer, by
 * its tag. A list without rows is malformed.
 */
class SupportCommand :
    BaseWebHandler<NativeListModalConfiguration>(NativeListModalConfiguration::class.java, NativeListModalHelper()) {
    override fun dispatch(param: NativeListModalConfiguration, user: ResultSender) = onActivity(user) { activity ->
        show(activity) { VelroToElement(param) { user.sendResult(0, it.tag) } }
    }
}
