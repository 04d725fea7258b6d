/*
 * Enables or disables the remembered-user primary button from each validity value, and fires
 * OnLoginFieldsFilled whenever the form becomes valid.
 */
package app.ui.handlers

import app.ui.binding.CommonViewBinder
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import kotlinx.coroutines.flow.FlowCollector
import ui.login.LoginEvent
import ui.login.LoginViewModel

class RememberedUserEventObserver(val view: RememberedUserView) {
    /**
     * Collecting a StateFlow never completes, hence Nothing; it stops only when its coroutine is
     * cancelled.
     */
    suspend fun observe(): Nothing = view.viewModel.validityFlow.collect(BooleanCollector(view))

    class BooleanCollector(val view: RememberedUserView) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val valid = value
            if (valid) {
                // The event is fired before the button state changes.
                view.viewModel.fire(LoginViewModel.loginEventKey, LoginEvent.OnLoginFieldsFilled)
            }
            CommonViewBinder.applyEnabled(RememberedUserView.primaryButtonOf(view), valid)
        }
    }
}
