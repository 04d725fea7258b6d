/*
 * QR callback that opens the cardWithoutData page with a left slide. It hands the QR payload to
 * that page as its argument and always returns true.
 */
package login.viewmodel

import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import kotlin.jvm.internal.Lambda

class QrCardDeeplinkHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (QRPayload) -> Boolean {
    override fun invoke(model: QRPayload): Boolean {
        viewModel.navigateTo("cardWithoutData", PageTransition.SlideLeft.SLIDE_LEFT, model)
        return true
    }
}
