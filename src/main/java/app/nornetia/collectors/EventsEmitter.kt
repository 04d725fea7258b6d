/*
 * Carries out one-shot effects from the view model on the activity: closing it, opening the system
 * security settings, or showing the biometric prompt.
 */
package app.nornetia.collectors

import android.content.Intent
import android.provider.Settings
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaEffect
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] for [NorneTiaEffect] events. */
internal class EventsEmitter(private val activity: NorneTiaNotificationActivity) : FlowCollector<NorneTiaEffect> {

    override suspend fun emit(effect: NorneTiaEffect) {
        when (effect) {
            NorneTiaEffect.CloseScreen -> activity.finish()
            NorneTiaEffect.SecuritySettings -> {
                // Settings are launched before finish(), so the user lands in settings and this
                // screen is not left behind to return to.
                activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                activity.finish()
            }
            is NorneTiaEffect.Authentication -> {
                activity.biometricsHandler.run {
                    // Parameters are applied before show, so the prompt uses this effect's
                    // uiModel.
                    setParams(effect.uiModel)
                    show(activity)
                }
            }
        }
    }
}
