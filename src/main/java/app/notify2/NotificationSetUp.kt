package app.notify2

import android.content.Context
import app.message.info.NotificationBuilder
import app.ui3.DispatchLambda
import com.rensatec.plugin.showinfo.data.NotificationDTO

/** Copies the page's notification onto the builder (DispatchLambda's kind 3), its icons resolved through [context]. */
internal fun NotificationBuilder.setUp(info: NotificationDTO, context: Context) = DispatchLambda(3, info, context).invoke(this)
