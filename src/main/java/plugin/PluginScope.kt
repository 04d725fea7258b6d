package plugin

import activity.tracker.ActivityTracker2
import androidx.appcompat.app.AppCompatActivity
import messaging.PostMessenger
import webtarget.WebViewTarget
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class PluginScope : CoroutineScope {
    abstract val host: AppCompatActivity

    /** Takes the current activity's holder and the page's messenger, once, before the first command. */
    abstract fun initialize(platformProvider: ActivityTracker2, postMessenger: PostMessenger)

    /** Runs the page's command [action] with its JSON [payload], answering [requestId] on [target]. */
    abstract suspend fun execute(action: String, payload: String?, target: WebViewTarget, requestId: String)

    final override val coroutineContext: CoroutineContext
        get() = null!!
}
