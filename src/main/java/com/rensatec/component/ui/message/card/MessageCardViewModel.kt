package com.rensatec.component.ui.message.card

import app.message.model.MessageCardModel
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import app.ui.common.MessageCardEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The message card's state (its model, sent on [events] to the view) and what the user does on
 * it ([actions]).
 */
class MessageCardViewModel : BaseViewModel<MessageCardModel>(SerializerHolder(MessageCardModel.serializer())) {

    val actions: Flow<MessageCardEvent> = actionFlow(MessageCardEvent.EVENT_ID).filterIsInstance()

    fun setState(model: MessageCardModel) = updateModel(model)

    fun onButtonClicked(buttonId: String) =
        fire(MessageCardEvent.EVENT_ID, MessageCardEvent(model?.id, MessageCardEvent.Action.ON_BUTTON_CLICK, buttonId))

    fun onCloseClicked() =
        fire(MessageCardEvent.EVENT_ID, MessageCardEvent(model?.id, MessageCardEvent.Action.ON_CLOSE_BUTTON_CLICK, MessageCardEvent.CLOSE))
}
