package landing

import android.os.Looper
import app.action2.KoinServiceHolder
import app.landing.handler.LandingAccessesHandler
import app.landing.viewmodel.Route
import app.landing3.LandingShortcutItemModel
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import com.rensatec.glomohybrid.landing.presentation.LandingEffect.Navigate.Type
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserProfileConfiguration

/**
 * A tap on a landing shortcut goes where its link says (app.landing.handler.LandingAccessesHandler):
 * a cells link's web route is loaded in the web content, then opens in the web screen sliding in from the left, a "dialer://" link the dialer with
 * the number, an "externalApp://" link first opens the app's route (the web route waits pending).
 */
@RunWith(RobolectricTestRunner::class)
class LandingAccessesTest {

    private fun shortcut(type: String, value: String) =
        LandingShortcutItemModel(value, type, "Shortcut", "", null, 1, null, null, null)

    @Test
    fun shortcutTapsBecomeTheirNavigation() {
        // The web content, which loads a web route's page before the web screen opens on it.
        val asked = mutableListOf<String>()
        startKoin {
            modules(module {
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) =
                            flowOf(WebLoadState.Loaded(route)).also { asked += route }
                    }
                }
            })
        }
        val handler = LandingAccessesHandler(KoinServiceHolder(0))
        val events = mutableListOf<LandingEffect>()
        MainScope().launch { handler.events.collect { events += it } }
        MainScope().launch {
            handler.onTapItem(shortcut("cells", "transfers"), UserProfileConfiguration())
            handler.onTapItem(shortcut("system", "dialer://5550100"), UserProfileConfiguration())
            handler.onTapItem(shortcut("system", "externalApp://com.bank.wallet"), UserProfileConfiguration())
        }
        shadowOf(Looper.getMainLooper()).idle()

        val slideLeft = PageTransition.SlideLeft.SLIDE_LEFT
        assertEquals(listOf("transfers"), asked)
        assertEquals(
            setOf(
                LandingEffect.OpenWebView(Route("transfers", slideLeft)),
                LandingEffect.Navigate(Type.DIALER, Route("5550100", slideLeft)),
                LandingEffect.OpenRoute("com.bank.wallet"),
            ),
            events.toSet(),
        )
    }

    @After
    fun tearDown() = stopKoin()
}
