package app.activity

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.webkit.WebView
import app.provider.Provider
import app.session.Session
import components.PluginStore
import messaging.PluginSenderBinding
import java.util.concurrent.ExecutorService

/**
 * What a plugin host hands each plugin when it registers it, and each command handler when it runs.
 */
class PluginComponents {
    lateinit var application: Application
    var mainHandler: Handler? = null
    var executor: ExecutorService? = null
    var store: PluginStore? = null
    var sender: PluginSenderBinding? = null
    var webView: Provider<WebView>? = null
    var activityProvider: Provider<Activity>? = null
    var session: Session? = null
}
