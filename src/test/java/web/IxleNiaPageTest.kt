package web

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channels.EventChannels
import app.di5.IxleNiaControllerFactory
import app.di5.NotificationsFactory
import app.fileactions.FileActions
import app.labels.LabelProvider
import app.labels.MappedLabelProvider
import app.resources2.ResourceHelper
import app.storage5.NeverTimesClickedStorage
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.ixlenia.R
import app.di6.AppModuleHolder
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.menu.SlideMenuViewModel

/**
 * The web screen's page "ixlenia", as AppBootstrap registers it (IxleNiaControllerFactory), made
 * by the Cells host for an activity: the web content's request for the native menu
 * (global_open_native_menu) opens the screen's slide menu.
 */
@RunWith(RobolectricTestRunner::class)
class IxleNiaPageTest {

    // Ended at the test's end, so that its page stops with it (the page follows its activity's lifecycle) and
    // hears no later test's web messages through the static publishers.
    private var screen: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        stopKoin()
    }

    @Test
    fun `the ixlenia page opens the slide menu when the web asks for the native menu`() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.appModule, module {
                single<LabelProvider> { MappedLabelProvider(app, emptyMap<FileActions, Int>()) }
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
            })
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("ixlenia", IxleNiaControllerFactory) }
        })
        // Two of AppBootstrap's extras that the page reads when it is made.
        CacheRegistry.register(OkHttpNetworkWorker(app) as NetworkClient, NetworkClient::class.java.name)
        CacheRegistry.register(NeverTimesClickedStorage(), "rate-your-app-datasource")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        val menu = SlideMenuViewModel(app)
        CacheRegistry.register(R.id.slideMenuViewDashboard.toString(), activity.hashCode(), menu)

        host.createPage(activity, "ixlenia")
        host.dispatcher.dispatch(
            activity,
            CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(Bundle(), EventChannels.openNativeMenu.value.name)))
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, menu.liveData<Boolean>("toggle").value)
    }
}
