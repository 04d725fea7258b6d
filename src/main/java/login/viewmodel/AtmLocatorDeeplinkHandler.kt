/*
 * Deep-link callback that ignores the model it gets, moves the login view model to the atmLocator
 * page with a left slide, and always returns true.
 */
package login.viewmodel

import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlin.jvm.internal.Lambda

class AtmLocatorDeeplinkHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (DeepLinkModel) -> Boolean {
    override fun invoke(model: DeepLinkModel): Boolean {
        viewModel.navigateTo("atmLocator", PageTransition.SlideLeft.SLIDE_LEFT)
        return true
    }
}
