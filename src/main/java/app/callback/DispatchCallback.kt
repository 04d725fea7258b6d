package app.callback

import android.app.PendingIntent
import android.content.Context
import app.push.notifications.SalesforceDeeplinkIntentFactory
import app.session.AuthTokenDispatcher
import com.rensatec.component.dm.headers.interceptor.AccessToken
import app.dispatch.PendingReaction
import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import app.reaction.Reaction
import component.ComponentContext
import io.reactivex.rxjava3.functions.Consumer
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import logging.cells.LogParams

/**
 * The page runtime's callbacks, one class told apart by [id]:
 * 0: a page channel's value reaches its component as the property [first] (the channel's bind);
 * 3: a reaction whose permissions were denied ([first] the page) is reported, not run;
 * 10: the error screen's "negativeButton" property (a map) is shown as its "negative-button";
 * 4: a Marketing Cloud notification opens what the push module's intent factory ([first]) gives.
 */
class DispatchCallback(@JvmField val first: Any?, @JvmField val id: Int) : Reaction.Action, Consumer<Any>,
    NotificationManager.NotificationLaunchIntentProvider {

    constructor(intentFactory: SalesforceDeeplinkIntentFactory) : this(intentFactory, 4)

    override fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent = when (id) {
        4 -> (first as SalesforceDeeplinkIntentFactory).getNotificationPendingIntent(context, message)
        else -> throw IllegalStateException("DispatchCallback $id opens no notification")
    }

    override fun execute(component: Any?, data: Any?) {
        when (id) {
            0 -> (component as? ComponentContext)?.setParams(mapOf(first as String to data))
            // 2: the headers interceptor's new access token goes out through the session's token dispatcher.
            2 -> (component as AuthTokenDispatcher).dispatchToken(data as AccessToken)
            else -> throw IllegalStateException("DispatchCallback $id takes no reaction")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (id) {
            3 -> {
                val pending = value as PendingReaction
                (first as BaseReactivePage).reportEvent(
                    "permissionDenied",
                    LogParams.createParam(pending.reaction, "reaction"),
                    LogParams.createParam(pending.blockers, "permissions"),
                )
            }
            10 -> (first as ErrorScreenState).setLiveDataValue(
                PropertiesHelper.Property.fromMap(value as Map<String, String>), "negative-button"
            )
            else -> throw IllegalStateException("DispatchCallback $id takes no value")
        }
    }
}
