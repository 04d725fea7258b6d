/*
 * Rebinds the remembered-user view for each state taken from the view model's events channel. The
 * validator's inputs are cleared and its validity set to false before binding, so the new layout
 * starts with no fields and an invalid form.
 */
package app.ui.handlers

import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import login.model.RememberedUserState
import login.model.RememberedUserType

class RememberedUserStateObserver(val view: RememberedUserView) {
    /**
     * consumeAsFlow allows a single collection and cancels the channel when that collection ends.
     */
    suspend fun observe() = view.viewModel.events.consumeAsFlow().collect(StateCollector(view))

    class StateCollector(val view: RememberedUserView) : FlowCollector<RememberedUserState> {
        override suspend fun emit(value: RememberedUserState) {
            val state = value
            val validator = view.viewModel.formValidatorHandler
            validator.inputs.clear()
            validator.validity.value = false
            // The state's type picks password mode, the regular remembered user or the
            // start-screen animation.
            when (state.rememberedUserType) {
                RememberedUserType.PasswordInput -> view.bindPasswordMode(state)
                RememberedUserType.RegularRememberedUser -> view.bindRememberedUser(state)
                RememberedUserType.StartScreenRememberedUser -> RememberedUserView.startPrimaryAnimation(view, state)
            }
        }
    }
}
