/*
 * On each value change, resends the cached session token for the current account type to the web
 * layer. The account type is read synchronously. A main-scope coroutine then picks the channel on
 * the IO dispatcher and enqueues the message on the main thread through the generator's event
 * sender. Nothing is sent if no token is cached for that type or the sender is null.
 */
package app.session

import actions.WebState
import app.channels.EventChannels
import app.listeners.ValueListener
import app.webchannel.WebMessage
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.AccountType
import user.storage.UserTypeDataSource

class SessionTokenDispatcher(
    private val tokenGenerator: SessionTokenGenerator,
    private val userTypeDataSource: UserTypeDataSource
) : ValueListener {

    override fun onMessage(route: String) {
        // this component do not receive messages
    }

    private val dispatcher: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    private val scope = MainScope()
    override fun onValueChanged(state: WebState) {

        // This runs on the caller's thread before launching, so the coroutine uses the type
        // current at the moment of the change.
        val type: AccountType = userTypeDataSource.loadUserType()

        scope.launch {
            withContext(dispatcher.ioDispatcher()) {
                // PERSONAL accounts use the gema channel, and every other type uses the native
                // one.
                val channel: String = when (type) {
                    AccountType.PERSONAL -> {
                        EventChannels.gemaUuid.value.name
                    }

                    else -> {
                        EventChannels.nativeUuid.value.name
                    }
                }!!
                val map = mapOf(
                    CUSTOMER_MELTATEC to {
                        tokenGenerator.tokenCache[type]
                    }
                )
                withContext(Dispatchers.Main) {
                    map[CUSTOMER_MELTATEC]?.invoke()?.let {
                        val messageToSend = mapOf(
                            CUSTOMER_MELTATEC to it
                        )
                        val webMessage = WebMessage(channel, messageToSend)
                        tokenGenerator.eventSender?.enqueue(webMessage)
                    }
                }
            }
        }
    }
}
