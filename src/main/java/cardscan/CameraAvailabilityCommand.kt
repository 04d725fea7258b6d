/*
 * Answers a web request, whose data is ignored, with whether card.io can read cards through the
 * device camera.
 */
package cardscan

import web.handler.BaseWebHandler
import io.card.payment.CardIOActivity
import app.plugin.ResultSender

class CameraAvailabilityCommand(type: Class<Void>, w: Int) : BaseWebHandler<Void>(type, w) {
    override fun dispatch(data: Void?, callback: ResultSender) {
        callback.success(CardIOActivity.canReadCardWithCamera())
    }
}
