package analytics

import analytics2.AnalyticsTracker
import app.action2.KoinServiceHolder

/**
 * The option-list screens' analytics (InvalidCredentialsComponent's tracker): the app's tracker,
 * through which a chosen option is tracked. Held nowhere; written from its callers.
 */
class OptionsListAnalyticsHandler(provider: KoinServiceHolder) {

    val analytics: AnalyticsTracker by lazy { provider.getKoin().get<AnalyticsTracker>() }
}
