package app.plugin2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.PluginComponents
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import app.webplugin.CurrentActivityProvider
import app.webplugin.ProviderRegistry
import com.rensatec.plugin.kit.manager.PluginRequest
import com.rensatec.plugin.kit.manager.PluginResponse
import com.rensatec.plugin.kit.messenger.PostMessage
import com.google.gson.Gson
import errors.ErrorCode2
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import plugin.Plugin

/**
 * The web app's plugins: made from the app's [ProviderRegistry] by [update], each the first time a
 * page calls it. [execute] runs a page's command and gives its answer; messages that plugins post
 * on their own go out through [channel].
 */
class PluginManager(private val app: Application) : KoinComponent {

    val channel = Channel<Any>(Channel.UNLIMITED)

    private val providers = LinkedHashMap<String, () -> Plugin>()
    private val plugins = HashMap<String, Plugin>()
    private val activityProvider = CurrentActivityProvider()
    private val gson = Gson()

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { activityProvider.currentActivity = activity }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun update() {
        getKoin().getOrNull<ProviderRegistry>()?.let { providers.putAll(it.providers) }
    }

    private fun plugin(id: String): Plugin? = plugins[id] ?: providers[id]?.invoke()?.also {
        it.setup(PluginComponents().apply {
            application = app
            activityProvider = this@PluginManager.activityProvider
        })
        plugins[id] = it
    }

    suspend fun execute(request: PluginRequest): result.Result2<Any?> = suspendCancellableCoroutine { continuation ->
        val callback = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                channel.trySend(gson.toJson(pluginResult))
            }

            override fun send(callbackId: String, message: PluginMessage) {
                if (!continuation.isActive) return
                continuation.resume(
                    if (message.status == 0) result.Result2.Success(PluginResponse(message.payload))
                    else result.Result2.Failure(Exception(message.payload?.toString()))
                )
            }
        }
        val sender = ResultSender(request.commandId, callback)
        val plugin = plugin(request.pluginId)
        if (plugin == null) {
            sender.error(ErrorCode2.ErrorNotAvailable)
        } else {
            plugin.execute(request.commandId, request.payload, sender)
        }
    }
}
