package ixlenia.presentation.viewmodel

import navigation2.IxleNiaEffect
import event.ConsumableEvent
import kotlinx.coroutines.flow.consumeAsFlow
import usertype.UserTypeEvent

internal suspend fun IxleNiaViewModel.collectUserTypeEvents() {
    // consumeAsFlow lets only one collector read this channel; a second call fails.
    dispatcher.actions.consumeAsFlow().collect { userTypeEvent ->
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
