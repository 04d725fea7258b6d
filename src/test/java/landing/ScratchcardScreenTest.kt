package landing

import analytics2.AnalyticsTracker
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.action2.KoinServiceHolder
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channels.ScratchcardChannels
import app.config2.AppSettings
import app.di5.IxleNiaControllerFactory
import app.di5.NotificationsFactory
import app.di6.cellsModule
import app.fileactions.FileActions
import app.labels.LabelProvider
import app.labels.MappedLabelProvider
import app.landing.viewmodel.Router
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.resources2.ResourceHelper
import app.storage2.StorageRouter
import app.storage5.NeverTimesClickedStorage
import app.webchannel.WebChannel
import app.webview.RouterWebView
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.scratchCard.activity.ScratchcardActivity
import app.di6.AppModuleHolder
import kotlinx.coroutines.flow.flowOf
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.json3.JsonParser2
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import network.api.AppSettingsRepository as StoredSettings

/**
 * The scratchcard screen as the web screen's page opens it: the page's open_scratchcard_channel
 * request goes through the page "ixlenia" (ScratchcardReaction) to the router's "scratch-card"
 * route, ScratchcardActivity, with its view model from cellsModule; the card shows the request's
 * texts, scratching it reveals the result and enables its title button, and each of its events
 * reaches the web content, the close image ending the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchcardScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val posted = mutableListOf<Pair<String, Any?>>()

    // The web screen's activity, ended at the test's end so that its page stops with it (the page follows its
    // activity's lifecycle) and hears no later test's web messages through the static publishers.
    private var web: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        web?.pause()?.stop()?.destroy()
        stopKoin()
    }

    private fun settings(): AppSettingsRepository {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        return AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false
        ).apply { cachedSettings = AppSettings(emptyMap()) }
    }

    @Test
    fun `a page's request opens the scratchcard, scratching reveals it and its events reach the page`() {
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.appModule, module {
                single<LabelProvider> { MappedLabelProvider(app, emptyMap<FileActions, Int>()) }
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { posted.add(key to payload) } } }
                single { AnalyticsTracker(get()) }
                viewModel { viewmodel.ViewModel() }
                single { settings() }
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) = flowOf(WebLoadState.Loaded(route))
                    }
                }
                factory { RouterWebView() }
            }, cellsModule)
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("ixlenia", IxleNiaControllerFactory) }
        })
        CacheRegistry.register(Router, "router")
        CacheRegistry.register(OkHttpNetworkWorker(app) as NetworkClient, NetworkClient::class.java.name)
        CacheRegistry.register(NeverTimesClickedStorage(), "rate-your-app-datasource")
        val web = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { this.web = it }.get()
        host.createPage(web, "ixlenia")
        val request = Bundle().apply {
            putString("titleModal", "Your card")
            putString("titleScreen", "Scratch to win")
            putBoolean("status", true)
            putString("title", "You won")
            putString("currency", "PEN")
            putDouble("amount", 25.0)
            putString("textButton", "Later")
            putString("titleButton", "Get it")
        }
        host.dispatcher.dispatch(
            web,
            CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(request, ScratchcardChannels.scratchcardChannel.name)))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(web).nextStartedActivity
        assertEquals(ScratchcardActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(ScratchcardActivity::class.java, opened).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun text(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Your card", text(R.id.titleModalLabel))
        assertEquals("Get it", text(R.id.titleButton))
        assertEquals("You won", text(R.id.titleLabel))
        assertEquals("S/ 25,00", text(R.id.amountLabel))
        val card = screen.findViewById<View>(R.id.scratchcardView)!!
        assertEquals(View.VISIBLE, card.visibility)
        val titleButton = screen.findViewById<Button>(R.id.titleButton)!!
        assertFalse(titleButton.isEnabled)

        // Set up on its first layout: the cover drawn into the image that touches scratch.
        val cover = screen.findViewById<ImageView>(R.id.coverImage)!!
        assertTrue((cover.drawable as? BitmapDrawable)?.bitmap != null)

        // Scratching: past 300 touches the result is revealed and the page told so.
        repeat(301) { card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50f, 250f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(titleButton.isEnabled)
        // The cover is gone: its image shows no bitmap.
        assertEquals(null, (cover.drawable as? BitmapDrawable)?.bitmap)

        titleButton.performClick()
        screen.findViewById<ImageView>(R.id.closeImage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("REVEAL", "TITLE_BUTTON", "CLOSE"),
            posted.filter { it.first == "scratchcard_event" }.map { it.second }
        )
        assertTrue(screen.isFinishing)
    }
}
