/*
 * Pairs each deep link with an account type and an action, then passes both to handleRoute on the
 * given scope. Links that DeepLinkUtils.isGemaLink accepts get ENTERPRISE; all others get
 * PERSONAL.
 */
package app.deeplink2

import app.deeplink3.DeepLinkUtils
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import user.AccountType

internal class DeepLinkRouteLauncher(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate,
    private val coroutineScope: CoroutineScope
) : (DeepLinkModel) -> Unit {
    override fun invoke(deepLink: DeepLinkModel) {
        val (targetAccountType, switchFunction) = if (DeepLinkUtils.isGemaLink(deepLink)) {
            Pair(AccountType.ENTERPRISE, EnterpriseDeepLinkAction(koinServiceHolder))
        } else {
            Pair(AccountType.PERSONAL, PersonalDeepLinkAction(koinServiceHolder))
        }

        // invoke returns as soon as the coroutine is launched, and the routing runs later on
        // coroutineScope.
        coroutineScope.launch { handleRoute(koinServiceHolder, deepLink, switchFunction, targetAccountType) }
    }
}
