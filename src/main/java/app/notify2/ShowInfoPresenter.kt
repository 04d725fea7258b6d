/*
 * Implements the display operations by passing each DTO to a builder inside show. Messages are
 * dismissed by building one that carries only the target id. Snack bar taps call the optional
 * callback, and notifications are built through NotificationShowAction.
 */
package app.notify2

import android.app.Activity
import android.app.Application
import app.legacy.Constants
import app.message.info.InfoMessage
import app.notify.createModal
import app.notify.createNotification
import app.notify.createSnackBar
import app.notify.createToast
import app.notify.dismiss
import app.notify.show
import app.showinfo.ShowCallback
import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.plugin.showinfo.data.NotificationDTO
import com.rensatec.plugin.showinfo.data.SnackBarDTO
import com.rensatec.plugin.showinfo.data.ToastDTO

class ShowInfoPresenter : ShowInfoPlatform {
    override fun showSnackBar(activity: Activity, info: SnackBarDTO, snackBarImages: Map<*, *>, callback: ShowCallback?) {
        show(activity) {
            // The callback is optional, so a tap without one does nothing.
            createSnackBar(SnackBarBuilder(info, snackBarImages) { callback?.invoke() })
        }
    }

    override fun showToast(context: Application, info: ToastDTO) {
        show(context) { info.createToast() }
    }

    override fun showDialog(context: Application, info: Constants) {
        show(context) { info.createModal() }
    }

    override fun hide(activity: Activity, info: HideDTO) {
        // Only the exact types "snackbar" and "notification" can be hidden. Any other type yields
        // null, and nothing is dismissed.
        val infoMessage: InfoMessage? = when (info.type) {
            "snackbar" -> createSnackBar { id = info.id }
            "notification" -> createNotification { id = info.id }
            else -> null
        }
        infoMessage?.let { message -> dismiss(activity) { message } }
    }

    override fun showNotification(context: Application, info: NotificationDTO) {
        show(context, NotificationShowAction(context, info))
    }
}
