package landing

import org.junit.experimental.categories.Category
import start.OwnProcess
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cells.host.CacheRegistry
import app.intent.DeepLinkHolder
import com.rensatec.component.ui.carousel.items.view.CarouselView
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The landing's e-commerce cards section on the screen (LandingScreenTest's landing, for a build that
 * may be used and cards stored on the device): LandingAdapter's section shows CarouselView's carousel
 * (app.carousel's, under the landing's theme), a page a card with its link; the link tapped, the
 * landing opens the login with that card's CVV detail as the deep link that waits for after it.
 * Its own fork (app/pom.xml's app-start execution): Compose keeps the main thread's frame clock of the
 * first composition in a process, which Robolectric replaces for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35])
class LandingCarouselTest {

    private val screen = LandingScreenTest()

    @After
    fun tearDown() = screen.tearDown()

    @Test
    fun theStoredCardsShowInTheCarouselAndALinkTappedOpensTheLoginOnThatCardsCvvDetail() {
        val landing = screen.openLanding(available = true, cards = """[{"id": "c1", "pan": "4111"}, {"id": "c2", "pan": "5500"}]""")
        val deepLinks = DeepLinkHolder().also { CacheRegistry.register(it, "notification-storage-manager") }
        screen.waitFor(20_000) { landing.binding.landingSectionsContainer.childCount > 0 }

        // The section's carousel (app.carousel.CarouselOfItems in CarouselView) shows the first card's page and its link.
        val carousel = landing.binding.landingSectionsContainer.getChildAt(0).findViewById<CarouselView>(com.rensatec.glomohybrid.landing.R.id.cardsView)!!
        fun nodes() = ((carousel.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::flatten)).orEmpty()
        screen.waitFor(20_000) { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "carousel_abstract_item_link" } }
        val texts = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        val strings = listOf(com.rensatec.glomohybrid.landing.R.string.label_ecommerce_cards_header, com.rensatec.glomohybrid.landing.R.string.label_ecommerce_cards_link)
        assertTrue(texts.toString(), texts.containsAll(strings.map(landing::getString) + "4111"))

        // The first card's link: the landing opens the login, with that card's CVV detail waiting for after it.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "carousel_abstract_item_link" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { shadowOf(landing).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)
        assertEquals("cardCvvDetail", deepLinks.deepLink?.action)
        assertEquals(mapOf("productId" to "c1"), deepLinks.deepLink?.localArgs)
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
}
