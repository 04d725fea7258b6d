/*
 * Sends the user to login on the way to a card's CVV detail. It builds a deep link that carries
 * the card id as productId and puts it in the accesses handler's notification storage. It then
 * navigates to login with a slide-left transition.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing.handler.LandingAccessesHandler
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import landing.sections.model.LandingECommerceCardModel

class CardCvvDetailCoroutine(
    private val viewModel: LandingViewModel,
    private val cardData: LandingECommerceCardModel?,
) {
    suspend operator fun invoke() {
        val handler = viewModel.accessesHandler
        val loginData = viewModel.currentLoginData()
        val deepLinkModel = cardData?.let { card ->
            DeepLinkModel(
                null,
                "cardCvvDetail",
                localArgs = mapOf("productId" to card.id),
            )
        }
        // Without a card there is no deep link to store, so no navigation happens
        if (deepLinkModel != null) {
            // The link is stored before navigate is called. When getNotificationStorage returns
            // null the link is not kept, but navigation still runs.
            handler.getNotificationStorage()?.deepLink = deepLinkModel
            handler.navigate(
                LandingAccessesHandler.createLoginNavigation(
                    loginData.copy(userType = loginData.getUserType()),
                    PageTransition.SlideLeft.SLIDE_LEFT
                )
            )
        }
    }
}
