/*
 * Turns a loosely typed action map into a ShareAction and starts the matching Android activity.
 * launch reads the map's "type", "action" and "value" entries, builds one ShareAction variant, and
 * hands it to startIntent, which can also be called directly with a ready-made action. startIntent
 * maps each variant to an Intent, adds FLAG_ACTIVITY_NEW_TASK, and starts it only if some activity
 * resolves it. Each startIntent call fires either launchSuccessEvent or launchErrorEvent with the
 * action, while launch fires nothing when the type is missing or unknown.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.action.AppPayload
import app.action.ShareAction
import app.action.SharePayload
import app.action.ShareFilePayload
import app.action.ViewPayload
import component.ComponentContext
import action.ActionKey

class ActionLauncher : ComponentContext() {

    @JvmField
    var params: Map<String, Any?>? = null

    override fun setParams(params: Map<String, Any?>) {
        this.params = params
    }

    override val id: String
        get() = "component-dm-actionlauncher"

    /**
     * Only the seven handled "type" strings lead to a launch; the "action" entry, when it is a
     * string, is passed unchanged to every variant as its flags argument.
     */
    fun launch(context: Activity, rawAction: Map<String, Any?>) {
        val type: String? = rawAction["type"] as? String
        var action: ShareAction? = null

        if (type != null) {

            val flags: String? = rawAction["action"] as? String

            when (type) {
                "share" -> {
                    // For "share" and the other map-valued types the value must be a map; a
                    // missing or non-map value throws here, before any event fires.
                    val raw = rawAction["value"] as Map<String, Any?>
                    val title = raw["title"] as? String
                    val text = raw["text"] as? String
                    val email = raw["email"] as? List<String>
                    val subject = raw["subject"] as? String
                    action = ShareAction.Share(SharePayload(title, text, email, subject), flags)
                }
                "dialer" -> {
                    // This is the only branch that accepts a missing value; every other branch
                    // needs its value to be present.
                    action = ShareAction.Dialer(rawAction["value"] as? String, flags)
                }
                "market" -> {
                    action = ShareAction.Market(rawAction["value"] as String, flags)
                }
                "view" -> {
                    // The value is either a plain URI string or a map with value, mime and flags
                    val value = rawAction["value"] as Any
                    action = if (value is Map<*, *>) {
                        val viewPayload = ViewPayload(
                            value = value["value"] as String,
                            mime = value["mime"] as? String,
                            flags = value["flags"] as? Int ?: 0
                        )
                        ShareAction.View(viewPayload, flags)
                    }
                    else {
                        ShareAction.View(ViewPayload(value = value as String), flags)
                    }
                }
                "share-file" -> {
                    action = (rawAction["value"] as Map<String, Any?>).let { raw ->
                        ShareAction.ShareFile(ShareFilePayload(raw), flags)
                    }
                }
                "app" -> {
                    action = (rawAction["value"] as Map<String, Any?>).let { raw ->
                        ShareAction.App(AppPayload(raw), flags)
                    }
                }
                "settings" -> {
                    action = ShareAction.Settings(rawAction["value"] as String, flags)
                }
            }
        }

        // An absent or unrecognised type leaves action null, so nothing is started and neither
        // event fires.
        if (action != null) {
            startIntent(context, action)
        }
    }

    fun startIntent(context: Activity, action: ShareAction) {
        var intent: Intent? = null

        when (action) {
            is ShareAction.Dialer -> {
                intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${action.phone}")
                }
            }

            is ShareAction.Share -> {
                with (action.payload) {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    // EXTRA_TEXT and the text/plain type are set only for non-empty text, so with
                    // empty text the send intent carries no MIME type.
                    if (!text.isNullOrEmpty()) {
                        sendIntent.apply {
                            putExtra(
                                Intent.EXTRA_TEXT,
                                this@with.text
                            )
                            type = "text/plain"
                        }
                    }
                    if (!email.isNullOrEmpty()) {
                        sendIntent.apply {
                            putExtra(
                                Intent.EXTRA_EMAIL,
                                email.toTypedArray()
                            )
                        }
                    }
                    if (!subject.isNullOrEmpty()) {
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            subject
                        )
                    }
                    // Wrapping the send intent in a chooser lets the user pick the target app each
                    // time; the chooser title comes from the payload and may be null.
                    intent = Intent.createChooser(sendIntent, this@with.title)
                }
            }

            is ShareAction.View -> {
                intent = ViewIntentFactory.toViewIntent(action)
            }

            is ShareAction.Market -> {
                intent = ViewIntentFactory.toViewIntent(ShareAction.View(ViewPayload("market://details?id=${action.packageName}"), null))
            }

            is ShareAction.App -> {
                // This returns null when the package has no launchable activity. The store page is
                // tried only when marketFallback is set; otherwise intent stays null and the error
                // event fires below.
                intent = context.packageManager.getLaunchIntentForPackage(action.payload.packageName)
                if (intent == null) {
                    if (action.payload.marketFallback) {
                        val url = "market://details?id=" + action.payload.packageName
                        intent = ViewIntentFactory.toViewIntent(ShareAction.View(ViewPayload(url), null))
                    }
                }
            }

            is ShareAction.ShareFile -> {
                with (action.payload) {
                    val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                        type = this@with.mimeType
                        // A value of 0 means no flags. A non-zero value replaces the send intent's
                        // flags rather than adding to them.
                        if (this@with.flags != 0) {
                            setFlags(this@with.flags)
                        }
                    }
                    intent = Intent.createChooser(sendIntent, title)
                }
            }

            is ShareAction.Settings -> {
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Builds a "package:<name>" URI, which the application details settings screen
                    // uses to choose the app it shows.
                    data = Uri.fromParts("package", action.packageName, null)
                }
            }
        }

        // The flag is added after the branch, so every variant gets it, choosers included.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // If the intent is null, or no installed activity can handle it, startActivity is skipped
        // and launchErrorEvent is fired instead.
        if (intent?.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            fire(launchSuccessEvent, action)
        }
        else {
            fire(launchErrorEvent, action)
        }
    }

    /**
     * Both keys carry a ShareAction, so listeners receive the action that was attempted.
     */
    companion object {
        @JvmField
        val launchSuccessEvent = ActionKey<ShareAction>("launch-success")
        @JvmField
        val launchErrorEvent = ActionKey<ShareAction>("launch-error")
    }
}
