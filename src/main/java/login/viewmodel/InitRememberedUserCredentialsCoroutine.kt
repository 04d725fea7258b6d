/*
 * Builds the ready login view state for a remembered user. It fetches the header avatar for that
 * user and account type, maps it with the remembered-user form kind, and emits the result on the
 * view model's loginResult flow.
 */
package login.viewmodel

import app.login.form.LoginAccessStateParam
import com.rensatec.glomohybrid.login.presentation.view.LoginViewState
import login.model.FormKind
import login.model.RememberedUserType

class InitRememberedUserCredentialsCoroutine(
    private val outerViewModel: LoginGlobalViewModel,
) {
    suspend fun run() {
        val viewModel = outerViewModel
        // Without a remembered user, nothing is emitted.
        val rememberedUser = viewModel.rememberedUser ?: return
        val type = viewModel.accountType
        val userProfile = viewModel.fetchHeader(rememberedUser, type).avatar
        val mappedState =
            viewModel.loginViewStateMapper.transform(
                LoginAccessStateParam(
                    FormKind.REMEMBERED_USER,
                    rememberedUser,
                    userProfile,
                    RememberedUserType.RegularRememberedUser,
                ),
            )
        viewModel.loginResult.tryEmit(LoginViewState.Ready(mappedState))
    }
}
