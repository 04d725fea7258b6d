package login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import auth.config.RenneMexPlayIntegrityRequestConfig
import app.cells.host.CacheRegistry
import app.di7.BundlesModule
import app.landing.viewmodel.Router
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.webchannel.WebChannel
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.invalidcredentials.InvalidCredentialsNotRememberedTwoAttemptActivity
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfig
import java.time.Duration

/**
 * The screen that a wrong password of a user the app does not remember opens (the login error
 * modals' route invalid-credentials-not-remembered-first-two-attempt, through the router): it lists
 * its options; choosing one tracks it, the affiliate option opens the web view route with the web
 * app's onboarding bundle, and the key recovery option loads its route in the web content and goes
 * on to the web screen, closing the list.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list lays out every row.
@Config(sdk = [35], qualifiers = "w360dp-h1280dp")
class InvalidCredentialsScreenTest {

    private val posted = mutableListOf<Any?>()
    private val routes = mutableListOf<String>()

    @Before
    fun koin() {
        startKoin {
            modules(BundlesModule.bundlesModule, module {
                // BaseActivity's update modal, as the start's lists bind it.
                viewModel { viewmodel.ViewModel() }
                single { AnalyticsTracker(object : WebChannel { override fun post(payload: Any?, key: String) { posted.add(payload) } }) }
                single {
                    RemoteConfig(
                        apiUrls = "", apiPaths = emptyMap(), imagePaths = emptyMap(), aemhost = "",
                        serversideAemUrls = "https://onboarding.example" to "/signup", commercialServerSideAemUrls = null,
                        sessionExtendEndpoint = null, verishowVideosHost = "", melvaVo = null, hybridSolutionConfig = null,
                        playIntegrity = RenneMexPlayIntegrityRequestConfig("", 0L), lexisNexis = null,
                    )
                }
                // The web content's navigation (app.navigate.WebNavigateDispatcher in the app): the route loads.
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) =
                            flowOf(WebLoadState.Idle, WebLoadState.Loaded(route)).also { routes.add(route) }
                    }
                }
            })
        }
        // AppBootstrap's extras: the router.
        CacheRegistry.register(Router, "router")
        // A sign-in of another test of this run may still bind the device's Magisk check: the
        // manifest's MagiskService answers it, as Android binds it.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))
    }

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun theInvalidCredentialsScreenListsItsOptionsAndEachChoiceTakesItsRoute() {
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.navigate(login, "invalid-credentials-not-remembered-first-two-attempt", PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM, Bundle.EMPTY)
        val screen = Robolectric.buildActivity(InvalidCredentialsNotRememberedTwoAttemptActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        idle()

        val list = screen.findViewById<RecyclerView>(R.id.optionsListRecycler)!!
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun title(position: Int) = row(position).findViewById<TextView>(R.id.optionTitle)!!.text.toString()
        assertEquals(screen.getString(R.string.invalid_credentials_toolbar_title), screen.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        assertEquals(screen.getString(R.string.invalid_credentials_title), row(0).findViewById<TextView>(R.id.optionHeaderTitle)!!.text.toString())
        assertEquals(
            listOf(R.string.retry_title, R.string.recovery_password_title, R.string.register_title, R.string.affiliate_title).map(screen::getString),
            (1..4).map(::title),
        )

        // The affiliate option: the web view route with the web app's onboarding bundle.
        row(4).performClick()
        idle()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.webview.WebViewActivity", web.component!!.className)
        assertEquals("https://onboarding.example/signup", web.getStringExtra("url"))
        assertEquals(mapOf("id" to "login_credentials_multioption_error", "data" to mapOf("item" to "affiliate")), posted.last())

        // Key recovery: its route loads in the web content, then the web screen opens and the list closes.
        row(2).performClick()
        idle()
        assertEquals(listOf("keyRecovery"), routes)
        assertEquals("com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
