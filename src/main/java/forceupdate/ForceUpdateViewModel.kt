package forceupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensatec.glomohybrid.infoscreen.webView.force.ForceUpdateIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The WebView force-update screen's view model (WebViewForceUpdateActivity): the screen's intents
 * are handed on, each once, to the screen's collector, which acts on them. Held nowhere; written
 * from the screen, its one caller.
 */
class ForceUpdateViewModel : ViewModel() {

    private val updates = Channel<ForceUpdateIntent>(Channel.UNLIMITED)

    fun onIntent(intent: ForceUpdateIntent) {
        viewModelScope.launch { updates.send(intent) }
    }

    /** Hands each intent to [collector] until the caller's scope ends. */
    suspend fun collectUpdates(collector: (ForceUpdateIntent) -> Unit) {
        updates.receiveAsFlow().collect { collector(it) }
    }
}
