/*
 * Turns an observed event into web navigation: it consumes the wrapped Route and asks the
 * activity's web controller to start it.
 */
package app.login.handlers

import app.landing.viewmodel.Route
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import event.ConsumableEvent

class AlertDisplayHandler(
    private val activity: LoginActivity
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        ((event as ConsumableEvent<*>).consume() as Route?)?.let {
            activity.webController.startRoute(it.route, it.animation, it.parcel)
        }
    }
}
