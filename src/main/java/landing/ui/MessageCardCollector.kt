package landing.ui

import app.ui.common.MessageCardEvent
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Collects events from the given [MessageCardView].
 *
 * Only button clicks (ON_BUTTON_CLICK and ON_CLOSE_BUTTON_CLICK) that carry an id
 * are dispatched, as a [LandingAction.SectionItemTap], to the onEvent callback.
 *
 * @param view The message card whose events are observed.
 * @param onEvent The function used to dispatch actions.
 */
internal suspend fun MessageCardCollector(view: MessageCardView, onEvent: (LandingAction) -> Unit) {
    // collect suspends until the flow ends or the calling coroutine is cancelled.
    view.viewModel.actions.collect { event ->
        if (event.action == MessageCardEvent.Action.ON_BUTTON_CLICK || event.action == MessageCardEvent.Action.ON_CLOSE_BUTTON_CLICK) {
            // Clicks without an id are dropped. Both button kinds dispatch the same action, told
            // apart only by their id and param.
            event.id?.let { id ->
                onEvent(LandingAction.SectionItemTap(id = id, param = event.param))
            }
        }
    }
}
