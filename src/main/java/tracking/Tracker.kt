package tracking

import android.content.Context
import android.content.Intent
import app.action.ShareAction
import app.action.ViewPayload
import app.launcher.ViewIntentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The WebView force-update screen's update (WebViewForceUpdateActivity's positive button): sends
 * the user to the store page of the system WebView, as the WebView error screen's positive button
 * does (WebViewErrorReactions, through the action launcher's market intent). Held nowhere; written
 * from its one caller, which makes it with no arguments, so it starts the store from the app's
 * context as a new task. With no store on the device nothing starts, as with the launcher.
 */
class Tracker : KoinComponent {

    fun update() {
        val context: Context = get()
        val intent = ViewIntentFactory.toViewIntent(ShareAction.View(ViewPayload("market://details?id=$WEBVIEW_PACKAGE"), null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    private companion object {
        const val WEBVIEW_PACKAGE = "com.google.android.webview"
    }
}
