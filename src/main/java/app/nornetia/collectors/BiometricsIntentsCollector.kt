/*
 * Feeds the biometrics handler's events into the activity's view model while the calling coroutine
 * runs.
 */
package app.nornetia.collectors

import app.intent.BiometricsIntentHandler
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity

class BiometricsIntentsCollector(private val activity: NorneTiaNotificationActivity) {

    internal suspend fun collect() {
        // The cast throws ClassCastException when scope.value holds another type.
        val biometricsIntentHandler = activity.scope.value as BiometricsIntentHandler
        biometricsIntentHandler.eventFlow.collect(BiometricsIntentsEmitter(activity))
    }
}
