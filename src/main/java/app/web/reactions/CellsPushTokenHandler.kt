package app.web.reactions

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.cells.host.CacheRegistry
import app.token.Token
import app.webchannel.WebChannel
import channel.reaction.ReactionHandler
import kotlinx.coroutines.launch
import notifications.provider.KoinHolder
import org.koin.core.context.GlobalContext
import webevents.WebEvents

/**
 * The web content asks for the push token: the web screen's activity requests it from the app's
 * push manager and posts it back on the same channel through the web dispatcher (nothing when the
 * token can't be had).
 */
class CellsPushTokenHandler : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val activity = viewModelRaw as ComponentActivity
        activity.lifecycleScope.launch {
            val result = GlobalContext.get().get<KoinHolder>().pushManager.requestToken()
            if (result is Token) {
                (CacheRegistry.find("web-dispatcher") as WebChannel?)?.post(result.value, WebEvents.pushToken.name)
            }
        }
    }
}
