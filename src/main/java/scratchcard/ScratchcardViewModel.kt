package scratchcard

import androidx.lifecycle.ViewModel
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import model.ScratchcardEvent

/**
 * The scratchcard screen's state: the card's configuration, whether its result is revealed and
 * how many touches it has had, and the user's events in the order they came, for the screen to
 * hand on. Held nowhere; written from its callers (ScratchcardActivity, ScratchcardView).
 */
class ScratchcardViewModel : ViewModel() {
    var configuration: ScratchcardConfiguration = ScratchcardConfiguration()
    var isRevealed: Boolean = false
    var touchCount: Int = 0

    private val eventChannel = Channel<ScratchcardEvent>(Channel.UNLIMITED)

    /** The events sent, each read once. */
    val events: Flow<ScratchcardEvent> = eventChannel.receiveAsFlow()

    fun sendEvent(action: ScratchcardEvent.Action) {
        eventChannel.trySend(ScratchcardEvent(action))
    }
}
