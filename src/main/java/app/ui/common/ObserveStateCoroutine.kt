package app.ui.common

import com.rensatec.component.ui.message.card.MessageCardView
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Binds each distinct state from the card's view model to the card.
 */
object ObserveStateCoroutine {
    /**
     * consumeAsFlow takes ownership of the channel, so this can be collected only once;
     * consecutive equal models are bound once.
     */
    suspend fun observeState(cardView: MessageCardView) {
        cardView.viewModel.events
            .consumeAsFlow()
            .distinctUntilChanged()
            .collect { model ->
                MessageCardView.bindMessageCard(cardView, model)
            }
    }
}
