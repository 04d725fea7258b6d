/*
 * Answers every granted request with a plain success and does nothing with the parsed event
 * parameters.
 */
package app.calendar4

import app.event.params.AddEventCommandParams
import web.handler.PermissionWebHandler

class DefaultCalendarHandler(
    type: Class<AddEventCommandParams> ,
    mode: Int,
    ) :
    PermissionWebHandler<AddEventCommandParams>(type, mode) {
    override fun onGranted() {
        responder.success()
    }
}
