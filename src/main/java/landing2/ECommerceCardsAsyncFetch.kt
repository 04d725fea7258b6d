package landing2

import app.config2.LandingSectionConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import landing.sections.model.LandingECommerceCardsModel

/**
 * Starts the e-commerce card fetch asynchronously and completes with null when no section
 * configuration has type "cvv-card".
 */
class ECommerceCardsAsyncFetch(
    val fetcher: LandingSectionsFetcher,
    val cards: List<LandingSectionConfiguration>
) {
    operator fun invoke(scope: CoroutineScope): Deferred<LandingECommerceCardsModel?> {
        return scope.async {
            val configuration = cards
                .firstOrNull { it.type == "cvv-card" }

            configuration?.let {
                fetcher.eCommerceRepository.run {
                    // Update settings w/ remote config
                    val localSettings = settingsStore.getLandingSettings().settings
                    // Only visibleByDefault is overwritten from the remote configuration; every
                    // other stored setting is kept as it was.
                    val remoteSettings = localSettings.copy(visibleByDefault = configuration.isVisibleByDefault)
                    settingsStore.putLandingSettings(remoteSettings)

                    // Retrieve stored cards
                    getStoredCards()
                        .run { LandingECommerceCardsModel(this, configuration.priority) }
                }
            }
        }
    }
}
