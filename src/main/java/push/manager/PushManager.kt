/*
 * Routes pushes and token updates from the builder's sources to the providers, the notification
 * executor and the observers. Construction copies the builder settings, installs two callbacks in
 * the companion object, then starts two collectors per source that call those callbacks. Each
 * token reaches every provider and then every token listener. Each push goes to the first provider
 * that claims it, is customized, kept in a short history and stored for observers.
 */
package push.manager

import android.content.Context
import app.notification3.NotificationHandler
import app.push.local.LocalPushProvider
import app.push.local.PushProvider
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import exceptions.ConfigurationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.token.TokenResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PushManager internal constructor(private val context: Context, builder: PushManagerBuilder) : CoroutineScope {
    private val pushExecutor: NotificationHandler
    // The local provider is always present, placed first unless the builder already registered one.
    private val handlers: List<PushProvider> = if (builder.handlers.any { it.id == "local" }) {
        builder.handlers
    } else {
        listOf(LocalPushProvider()) + builder.handlers
    }
    private val notificationId: Int
    private val defaultChannel: NotificationChannel

    private val scope: CoroutineScope = MainScope()
    override val coroutineContext
        get() = scope.coroutineContext

    private val tokenListeners: MutableList<(String) -> Unit> = mutableListOf()
    val pushObservers: ArrayList<(Push) -> Unit> = ArrayList()
    val recentPushes: MutableList<Push> = mutableListOf()
    /**
     * Cap for recentPushes: when a sixth push is added, index 0 is removed, so the list keeps the
     * five newest in arrival order.
     */
    private val historySize: Int = 5

    init {
        pushExecutor = builder.pushExecutor
        notificationId = builder.notificationId
        defaultChannel = builder.defaultChannel
        // The callbacks live in the companion, so each new PushManager replaces those of any
        // earlier instance, and every collector, old or new, then routes to the latest one.
        tokenCallback =
            { token: String ->
                for (handler in handlers) {
                    handler.onTokenReceived(token)
                }

                for (callback in tokenListeners) {
                    callback(token)
                }
            }
        pushCallback =
            { msg: Push ->
                val handler = handlers.first { it.isLocalPush(msg) }
                msg.origin = handler.id
                val builder = handler.buildNotification(notificationId, context, defaultChannel, msg)
                if (builder != null) {
                    pushExecutor.customizeNotification(context, builder, msg)
                }
                recentPushes.add(msg)
                if (recentPushes.size > historySize) {
                    recentPushes.removeAt(0)
                }

                pushExecutor.storePush(pushObservers, msg)
            }

        // Each collector reads the companion callback at every emission and drops the value while
        // that callback is null.
        for (source in builder.sources) {
            launch {
                source.pushMessages().collect {
                    pushCallback?.invoke(it)
                }
            }

            launch {
                source.tokenUpdates().collect {
                    tokenCallback?.invoke(it)
                }
            }
        }
    }

    @Throws(ConfigurationException::class)
    fun configure(handlerId: String, configuration: Map<String, Any>) {
        // Every provider with the id is configured; for example, two providers both with id
        // "local" each receive the map.
        val handlers = this.handlers.filter { it.id == handlerId }
        if (handlers.isEmpty()) {
            throw ConfigurationException.NOT_FOUND
        }

        for (handler in handlers) {
            handler.configure(configuration)
        }
    }

    @Throws(ConfigurationException::class)
    suspend fun getConfiguration(handlerId: String): Map<String, Any> {
        return try {
            // Only the first match is asked, and a NoSuchElementException thrown by getExtraData
            // itself also becomes NOT_FOUND.
            this.handlers.first { it.id == handlerId }.getExtraData()
        } catch (ignore: NoSuchElementException) {
            throw ConfigurationException.NOT_FOUND
        }
    }

    @Throws(ConfigurationException::class)
    fun findHandler(handlerId: String): PushProvider {
        return try {
            handlers.first { it.id == handlerId }
        } catch (ignore: Throwable) {
            throw ConfigurationException.NOT_FOUND
        }
    }

    /**
     * Suspends until handleAction invokes its callback; resuming the same continuation a second
     * time throws IllegalStateException.
     */
    suspend fun requestToken() = suspendCoroutine<TokenResult> { cont ->
        pushExecutor.handleAction { cont.resume(it) }
    }

    companion object {
        /** Hands each new token to the providers and the token listeners. */
        var tokenCallback: ((String) -> Unit)? = null

        /** Shows each push through the provider that takes it. */
        var pushCallback: ((Push) -> Unit)? = null
    }
}
