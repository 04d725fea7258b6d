package ui.actions

import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import landing.access.LandingAccessState

class ItemTappedEvents : BaseViewModel<LandingAccessState>(SerializerHolder(LandingAccessState.serializer())) {
    companion object {
        /**
         * Action key sent by the landing item tap with the tapped item's key, which may be null.
         */
        val itemTappedKey = ActionSpec<String>("on-item-tapped")
    }
    val itemTapped = actionFlow(itemTappedKey)
}
