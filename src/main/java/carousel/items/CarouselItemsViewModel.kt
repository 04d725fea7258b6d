package carousel.items

import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder

class CarouselItemsViewModel() : BaseViewModel<State2>(SerializerHolder(State2.serializer())) {

    companion object {
        /**
         * Handlers must use this same key to receive events.
         */
        val eventKey = ActionSpec<Event>("carousel-items-event")
    }

    val eventChannel = actionFlow(eventKey)

    /** A tap on the carousel, for the collectors of [eventChannel]. */
    fun onUiEvent(event: Event) = fire(eventKey, event)

}
