/*
 * Deep-link callback that chooses between two outcomes. A Gema link arriving while the account
 * type is PERSONAL closes login and returns false; any other link is stored in the deep-link
 * holder and returns true.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.deeplink3.DeepLinkUtils
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.login.presentation.view.LoginEffect
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import user.AccountType

class PersonalDeeplinkHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (DeepLinkModel) -> Boolean {
    override operator fun invoke(model: DeepLinkModel): Boolean {
        val shouldSendDeepLinkAsRecycledEffect = DeepLinkUtils.isGemaLink(model)
        return if (shouldSendDeepLinkAsRecycledEffect && viewModel.accountType == AccountType.PERSONAL) {
            // send suspends, so it is launched on viewModelScope, and false is returned before the
            // effect is delivered.
            viewModel.viewModelScope.launch { viewModel.effectChannel.send(LoginEffect.CloseLogin) }
            false
        } else {
            viewModel.deepLinkHolder?.deepLink = model
            true
        }
    }
}
