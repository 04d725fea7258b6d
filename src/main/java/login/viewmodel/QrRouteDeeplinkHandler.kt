/*
 * QR deep-link callback that navigates to whatever route string the model's route carries, with a
 * left slide. It passes only the model's payload to that page and always returns true.
 */
package login.viewmodel

import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.QRDeepLinkModel
import kotlin.jvm.internal.Lambda

class QrRouteDeeplinkHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (QRDeepLinkModel) -> Boolean {
    override fun invoke(model: QRDeepLinkModel): Boolean {
        val route = model.route.route
        viewModel.navigateTo(route, PageTransition.SlideLeft.SLIDE_LEFT, model.payload)
        return true
    }
}
