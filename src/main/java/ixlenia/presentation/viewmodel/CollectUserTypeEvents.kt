package ixlenia.presentation.viewmodel

import navigation2.IxleNiaEffect
import event.ConsumableEvent
import kotlinx.coroutines.flow.receiveAsFlow
import usertype.UserTypeEvent

internal suspend fun IxleNiaViewModel.collectUserTypeEvents() {
    // A cancelled collection leaves the channel open, so the screen's next start reads it again.
    dispatcher.actions.receiveAsFlow().collect { userTypeEvent ->
        when (userTypeEvent) {
            is UserTypeEvent.ShowModal -> {
                // Each modal becomes a one-shot deeplink navigation event.
                IxleNiaEffect.ShowModal(userTypeEvent.modal).also { effect ->
                    navigationEventsMutable.value = ConsumableEvent(effect)
                }
            }
        }
    }
}
