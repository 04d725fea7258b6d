package landing

import analytics2.AnalyticsTracker
import app.action2.KoinServiceHolder
import app.landing.handler.LandingAnalyticsHandler
import app.landing3.LandingMessageCardIllustrationModel
import app.landing3.LandingMessageCardModel
import app.landing3.LandingShortcutItemModel
import app.webchannel.WebChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import user.RememberedUser
import user.UserProfileConfiguration

/**
 * The landing's analytics as the web's analytics channel hears them: a closed campaign card is a
 * campaign close with its campaign parameters, a shortcut that opens a web view an external shortcut
 * link named by its text without accents, public for a user the app does not remember.
 */
class LandingAnalyticsTest {

    private val posted = mutableListOf<Any?>()

    @After
    fun stop() = stopKoin()

    @Test
    fun closedCardsAndShortcutsAreTrackedByChannel() = runBlocking {
        val channel = object : WebChannel {
            override fun post(payload: Any?, key: String) {
                posted += payload
            }
        }
        startKoin { modules(module { single { AnalyticsTracker(channel) } }) }
        val handler = LandingAnalyticsHandler(KoinServiceHolder(0))
        val card = LandingMessageCardModel(
            "card-1", 1, "MESSAGE", "Oferta", LandingMessageCardIllustrationModel("https://aem.example/a.png", "png"),
            null, "Text", null, null, 1, null, mapOf("internalCampaign_0" to "summer"), null,
        )
        val known = UserProfileConfiguration(RememberedUser("ana", "123"))
        handler.trackSection("close", null, card, known, null)
        val shortcut = LandingShortcutItemModel("webview://https://bank.example", "system", "Préstamos", "", null, 1, null, null, null)
        handler.trackShortcutLink(shortcut, UserProfileConfiguration(), LandingUserSegment("s1", "Joven"))

        assertEquals(
            listOf(
                mapOf("id" to "landing_campaign_close", "data" to mapOf("internalCampaign_0" to "summer")),
                mapOf(
                    "id" to "landing_public_external_shortcut_link",
                    "data" to mapOf("linkName" to "landing Prestamos", "segmentDescription" to "Joven"),
                ),
            ),
            posted,
        )
    }
}
