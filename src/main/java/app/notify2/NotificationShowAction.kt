/*
 * Wraps the notification data and application context as a zero-argument function that builds the
 * notification message, so ShowInfoPresenter can hand it to show.
 */
package app.notify2

import android.app.Application
import android.content.Context
import app.message.info.InfoMessage
import app.notify.createNotification
import com.rensatec.plugin.showinfo.data.NotificationDTO

class NotificationShowAction(
    context: Application,
    private val info: NotificationDTO,
) : () -> InfoMessage {
    private val context: Context = context

    override fun invoke(): InfoMessage = createNotification { setUp(info, context) }
}
