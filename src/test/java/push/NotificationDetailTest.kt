package push

import android.os.Looper
import android.util.Base64
import app.action2.KoinServiceHolder
import app.channels.SharedFlows
import app.config2.AppSettings
import app.deeplink.DeeplinkDispatch
import app.deeplink.DeeplinkDispatcher
import app.di5.SecurityFactory
import app.di6.IndexedItemFactory
import app.di6.ViewModelWithParamsFactory
import app.json3.JsonParser2
import app.notification.detail.NotificationDetailViewModel
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import features.LocalFeatureRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.fetch.FetchSettingsUseCase
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import network.api.AppSettingsRepository as StoredSettings

/**
 * A no-commercial notification's detail (the view model that di6's cellsModule builds with
 * ViewModelWithParamsFactory): its "shortcut" deep link is looked up in the stored app settings and
 * dispatched on the deep-link flow the web container collects.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDetailTest {

    @After
    fun tearDown() {
        stopKoin()
        SharedFlows.booleanStateFlow.value = false
    }

    @Test
    fun notificationDeepLinkIsDispatchedWithItsData() = runBlocking {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val stored = StoredSettings(storage, JsonParser2(Gson()))
        stored.saveSettings(AppSettings(mapOf("shortcutConfiguration" to listOf(mapOf("key" to "transfers", "public" to false)))))
        val settings = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "unused"), stored, storage, false
        )
        startKoin {
            modules(module {
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<NotificationDetailViewModel>(definition = ViewModelWithParamsFactory.INSTANCE)
                factory<DeeplinkDispatcher>(definition = SecurityFactory.INSTANCE) bind DeeplinkDispatch::class
                single { FetchSettingsUseCase(settings, emptyList()) }
                single { LocalFeatureRepository(settings) }
            })
        }
        SharedFlows.booleanStateFlow.value = true
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val viewModel = org.koin.core.context.GlobalContext.get()
            .get<NotificationDetailViewModel> { parametersOf(mapOf<String, Any?>("activity" to activity)) }

        // Listen before the link goes out: the flow's replay is shared with the other screens' collectors,
        // which may take it and clear it first.
        val dispatched = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { SharedFlows.deepLinkFlow.first { it is DeepLinkModel && it.action == "transfers" } }
        }
        val data = hashMapOf<String, Any>("shortcut" to "transfers", "notificationType" to "transfer")
        viewModel.navigateNoCommercialDeepLink(hashMapOf("notification_data" to data))
        shadowOf(Looper.getMainLooper()).idle()

        val link = dispatched.await() as DeepLinkModel
        assertNull(link.key)
        assertEquals("transfers", link.action)
        val extra = String(Base64.decode(link.localArgs!!["extra"], Base64.NO_WRAP))
        assertEquals("transfer", JSONObject(extra).getString("notificationType"))
        assertEquals(true, viewModel.navigationLiveData.value)

        // A shortcut of the notification tapped goes out as its own deep link, with an empty extra.
        viewModel.loadNotificationData(hashMapOf("notificationType" to "transfer", "shortcuts" to listOf(mapOf("route" to "cards"))))
        val tapped = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { SharedFlows.deepLinkFlow.first { it is DeepLinkModel && it.action == "cards" } }
        }
        viewModel.handleShortcut("cards")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("extra" to ""), (tapped.await() as DeepLinkModel).localArgs)
    }
}
