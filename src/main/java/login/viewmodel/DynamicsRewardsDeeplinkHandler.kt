/*
 * Deep-link callback that opens the dynamicsAndRewards page with a left slide. It passes the whole
 * deep-link model to that page and always returns true.
 */
package login.viewmodel

import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlin.jvm.internal.Lambda

class DynamicsRewardsDeeplinkHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (DeepLinkModel) -> Boolean {
    override fun invoke(model: DeepLinkModel): Boolean {
        viewModel.navigateTo("dynamicsAndRewards", PageTransition.SlideLeft.SLIDE_LEFT, model)
        return true
    }
}
