package ui.actions

import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import landing.access.LandingAccessState

class ItemTappedEvents : BaseViewModel<LandingAccessState>(SerializerHolder(LandingAccessState.serializer())) {
    companion object {
        /**
         * Action key sent by the landing item tap with the tapped item's key, which may be null.
         */
        val itemTappedKey = ActionSpec<String>("on-item-tapped")
    }
    val itemTapped = actionFlow(itemTappedKey)

    /** The states set, for the access view to draw. */
    val state: Flow<LandingAccessState> = events.receiveAsFlow()

    fun setState(state: LandingAccessState) = updateModel(state)

    /** A tap on the access button, under its id. */
    fun onButtonClicked() {
        val id = when (val state = model) {
            is LandingAccessState.Ready -> state.landingAccessConfiguration.button?.id
            is LandingAccessState.Loading -> state.button.id
            null -> null
        } ?: return
        fire(itemTappedKey, id)
    }

    /** A tap on the change-user link, under its id. */
    fun onLinkClicked() {
        val id = (model as? LandingAccessState.Ready)?.landingAccessConfiguration?.link?.id ?: return
        fire(itemTappedKey, id)
    }
}
