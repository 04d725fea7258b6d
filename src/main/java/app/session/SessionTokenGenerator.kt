/*
 * Produces one session token per account type, caches it, and pushes it to the web layer and to
 * query observers. generate must run in a coroutine. It reuses the cached token if there is one,
 * otherwise creates one through TokenGenerator. It then enqueues the token on the main thread and
 * passes it to every observer.
 */
package app.session

import app.channels.EventChannels
import app.query.callback.QueryCallback
import app.user.StoreUserTypeUseCase
import app.webchannel.WebChannel
import app.webchannel.WebMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.functional.Transformer
import user.AccountType

const val CUSTOMER_MELTATEC = "customerbiocatch"

class SessionTokenGenerator(
    private val tokenGenerator: TokenGenerator,
    private val observers: List<QueryCallback>,
    private val meltaTecSource: StoreUserTypeUseCase?,
    val eventSender: WebChannel?,
    private val sessionStore: Transformer<String, Unit>?
) {
    val tokenCache: MutableMap<AccountType, String> = mutableMapOf()

    suspend fun generate(type: AccountType) {
        meltaTecSource?.execute(type)

        // On a cache miss this generates and stores a token, so later calls for the same type
        // resend the same value.
        val meltaTec = tokenCache[type] ?: generateAndSaveOnCache(type)

        val channel: String = when (type) {
            AccountType.PERSONAL -> {
                EventChannels.gemaUuid.value.name
            }
            else -> {
                EventChannels.nativeUuid.value.name
            }
        }!!
        withContext(Dispatchers.Main) {
            this@SessionTokenGenerator.tokenCache[type]?.let {
                val map = mapOf(
                    CUSTOMER_MELTATEC to it
                )
                val webMessage = WebMessage(channel, map)
                eventSender?.enqueue(webMessage)
            }
        }

        observers.forEach { it.fetch(meltaTec) }
    }

    suspend fun generateAndSaveOnCache(type: AccountType): String {
        val token = tokenGenerator.generate()
        // Only PERSONAL tokens are handed to the session store, on the main thread, before
        // caching.
        if (type == AccountType.PERSONAL)
            withContext(Dispatchers.Main) {
                sessionStore?.transform(token)
            }
        tokenCache[type] = token
        return token
    }
}
