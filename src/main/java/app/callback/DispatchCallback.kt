package app.callback

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import torrinor.flow.FlowConfigHelper
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.deeplink3.DeepLinkUtils
import com.google.gson.Gson
import com.rensatec.glomohybrid.base.deeplink.model.SalesforceDeepLinkModel
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity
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
import java.util.Random

/**
 * The page runtime's callbacks, one class told apart by [id]:
 * 0: a page channel's value reaches its component as the property [first] (the channel's bind);
 * 3: a reaction whose permissions were denied ([first] the page) is reported, not run;
 * 10: the error screen's "negativeButton" property (a map) is shown as its "negative-button";
 * 4: where a Marketing Cloud notification leads (its redirect, deep link or url), the push module's intent
 *    factory ([first]) building the notification screen's intent (moved here from the merged CrashReporter);
 * 16: as a Lottie value callback, the TorriNor loading screen's progress indicator background colour ([first]
 *    the screen) for its second shape layer's strokes.
 */
class DispatchCallback(@JvmField val first: Any?, @JvmField val id: Int) : Reaction.Action, Consumer<Any>,
    NotificationManager.NotificationLaunchIntentProvider, SimpleLottieValueCallback<Int> {

    constructor(intentFactory: SalesforceDeeplinkIntentFactory) : this(intentFactory, 4)

    override fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent = when (id) {
        4 -> notificationIntent(context, message)
        else -> throw IllegalStateException("DispatchCallback $id opens no notification")
    }

    /** Kind 4: where a Marketing Cloud push's notification leads, through the push module's intent factory. */
    private fun notificationIntent(context: Context, message: NotificationMessage): PendingIntent {
        val handler = first as SalesforceDeeplinkIntentFactory
        // A random request code lets each notification get its own PendingIntent instead of
        // FLAG_UPDATE_CURRENT replacing an earlier one's extras. Collisions are unlikely but
        // possible.
        val requestCode = Random().nextInt()
        val info = handler.deeplinkMapper.map(message)
        val deepLink = info.universalKey
        val redirectTo = message.customKeys["redirectTo"]
        val intent: PendingIntent
        // A non-empty redirectTo key takes precedence over the mapped deep link and url.
        if (!redirectTo.isNullOrEmpty()) {
            // Malformed JSON leaves model null. It then matches neither "gema" nor any subtype, so
            // it ends in the plain NotificationActivity intent.
            val model = runCatching {
                Gson().fromJson(redirectTo, SalesforceDeepLinkModel::class.java)
            }.getOrNull()
            if (model?.app == "gema") {
                var deepLinkModel: DeepLinkModel? = null
                if (model != null) {
                    val extras = LinkedHashMap<String, String>()
                    // If serialising fails, the "gema" model is still built, just with empty
                    // extras.
                    runCatching {
                        val json: String = Gson().toJson(model)
                        extras.put("redirectTo_key", json)
                    }
                    deepLinkModel = DeepLinkModel("gema", "", localArgs = extras)
                }
                intent = handler.buildPendingIntent(deepLinkModel, requestCode)
            } else {
                val subtype = model?.subtype
                // The "url" and "appsflyer" subtypes open the payload destination directly.
                // "deeplink" builds a DeepLinkModel. Any other or missing subtype opens
                // NotificationActivity.
                if (subtype != "url" && subtype != "appsflyer") {
                    if (model?.subtype == "deeplink") {
                        var deepLinkModel: DeepLinkModel? = null
                        if (model != null) {
                            val params = ArrayList<String>()
                            val destination = model.payload?.get("destination") as? String
                            val rawParams = model.payload?.get("params")
                            val trackingCode = model.trackingCode
                            // The tracking code is passed on as the "app" extra only when present.
                            // Otherwise extras are null.
                            val extras = if (trackingCode != null) mapOf("app" to trackingCode) else null
                            // the params travel as Base64 encoded JSON
                            val encodedParams = runCatching {
                                if (rawParams != null) {
                                    val json: String = Gson().toJson(rawParams)
                                    val encoded: String =
                                        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                                    encoded
                                } else {
                                    null
                                }
                            }.getOrNull()
                            if (encodedParams != null) {
                                params.add("extra=$encodedParams")
                            }
                            deepLinkModel = DeepLinkModel(model.app, destination, params, extras)
                        }
                        intent = handler.buildPendingIntent(deepLinkModel, requestCode)
                    } else {
                        intent = PendingIntent.getActivity(
                            context,
                            requestCode,
                            Intent(context, NotificationActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                    }
                } else {
                    val destination = model?.payload?.get("destination") as? String
                    // A null or empty destination falls back to NotificationActivity instead of
                    // parsing an empty Uri.
                    intent = if (!destination.isNullOrEmpty()) {
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            Intent(Intent.ACTION_VIEW, Uri.parse(destination)),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            Intent(context, NotificationActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                    }
                }
            }
        } else if (!deepLink.isNullOrEmpty()) {
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            if (info.hasOriginId) {
                // For example, "home=accounts&a=1&b=2" gives key "home", value "accounts" and
                // params ["a=1", "b=2"]. "home&a=1" uses "home" as both key and value. Something
                // like "a=b=c&x" has more than two pieces, so the whole deep link is used as both
                // key and value.
                val parts = deepLink.split("&")
                val keyValue = parts[0].split("=")
                val params = parts.subList(1, parts.size)
                notificationIntent.putExtra(
                    "universal_key",
                    when (keyValue.size) {
                        1 -> DeepLinkModel(keyValue[0], keyValue[0], params)
                        2 -> DeepLinkModel(keyValue[0], keyValue[1], params)
                        else -> DeepLinkModel(deepLink, deepLink, params)
                    },
                )
            } else {
                // For example, "home=accounts&extra=xyz" gives firstPart "home=accounts", key
                // "home" and value "accounts". If the first part has no "=", the key and value are
                // both the whole first part.
                val firstPart = deepLink.substringBefore("&", deepLink)
                val key = firstPart.substringBefore("=", firstPart)
                val value = firstPart.substringAfter("=", firstPart)
                val params = ArrayList<String>()
                // Only the extra found by DeepLinkUtils is forwarded here, not the other "&"
                // parameters.
                val extra = DeepLinkUtils.extractExtra(deepLink)
                if (extra != null) {
                    params.add(extra)
                }
                notificationIntent.putExtra("universal_key", DeepLinkModel(key, value, params))
            }
            // CLEAR_TOP reuses an existing NotificationActivity in the task instead of stacking
            // another one on top of it.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent = PendingIntent.getActivity(
                context,
                requestCode,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            val url = info.url
            // Without a redirect, deep link or url, tapping the notification opens
            // NotificationActivity.
            intent = if (!url.isNullOrEmpty()) {
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    Intent(context, NotificationActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }
        }
        return intent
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

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int =
        androidx.preference.a_2.d(FlowConfigHelper.getLoadingTheme(first as android.content.Context).progressIndicatorColor.backgroundColor)
}
