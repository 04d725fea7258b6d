package landing2

import app.aem.AemContentRepository
import app.aem2.AEMConfiguration
import app.cards.CardMapper
import app.config2.LandingSectionConfiguration
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import worker.host.WorkerHost
import landing.sections.model.LandingSection
import landing.repository.ECommerceRepository as ECommerceRepositoryAsync
import result.Outcome
import app.landing3.LandingMessageCardModel
import user.UserProfileConfiguration

/**
 * Fetches all sections data
 */
class LandingSectionsFetcher(
    private val eCommerceRepository: ECommerceRepositoryAsync,
    private val messagesCardProvider: WorkerHost,
    private val picker: LandingSectionsPicker,
) {
    /**
     * Fetches all sections content asynchronously
     *
     * @param userProfileConfiguration [UserProfileConfiguration]
     * @param configurations List of available sections
     */
    suspend fun fetch(
        userProfileConfiguration: UserProfileConfiguration,
        configurations: List<LandingSectionConfiguration>?,
    ): List<LandingSection>? {
        // Null configurations return null without fetching anything.
        if (configurations == null) {
            return null
        }
        val eCommerceCards = coroutineScope {
            async { eCommerceRepository.getECommerceCards(configurations = configurations) }
        }
        // Each message card carries its own url, and only those requests are built here; eCommerce
        // cards come from a single repository call.
        val messageCards = getAllMessageCardDataAsync(configurations)
        return picker.pick(
            eCommerceCardsModel = eCommerceCards.await(),
            messages = messageCards.awaitAll().mapNotNullTo(ArrayList()) {
                (it as? Outcome.Success<List<LandingMessageCardModel>>)?.value
            },
            userProfileConfiguration = userProfileConfiguration,
        )
    }

    /**
     * Launches asynchronous requests to fetch all message carousels data based on their configuration.
     */
    private suspend fun getAllMessageCardDataAsync(configurations: List<LandingSectionConfiguration>) = configurations.filter {
        // Only configurations of type "message-card" are fetched here.
        it.type == "message-card"
    }.mapNotNull { messageCard ->
        messageCard.url?.let { url ->
            messageCard.fetchMessageCardDataAsync(messagesCardProvider, url)
        }
    }

    /**
     * Fetches a message carousel based on its configuration.
     *
     * @param messagesCardProvider The [WorkerHost] used to create the content repository.
     * @param url The address of the message carousel content
     */
    private suspend fun LandingSectionConfiguration.fetchMessageCardDataAsync(messagesCardProvider: WorkerHost, url: String) = coroutineScope {
        async {
            // A new content repository is created for every configuration, bound to that
            // configuration.
            val repository = messagesCardProvider.createContentRepository(configuration = this@fetchMessageCardDataAsync)
            return@async repository.fetchContent(url)
        }
    }
}

/** A message carousel's AEM content: this host's cards of the section, read with the worker. */
private fun WorkerHost.createContentRepository(configuration: LandingSectionConfiguration) =
    AemContentRepository(worker, CardMapper(host, configuration)).apply { updateModel(AEMConfiguration(host)) }
