package push

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.action2.KoinServiceHolder
import app.di6.CoreModule
import app.di6.IndexedItemFactory
import app.di6.ViewModelWithParamsFactory
import app.json3.JsonParser2
import app.notification.detail.NotificationDetailViewModel
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import features.LocalFeatureRepository
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import network.api.AppSettingsRepository as StoredSettings

/**
 * The no-commercial notification's screen, opened by a push's intent: its action queue (di6
 * CoreModule's) loads the notification that the extras carry into the screen's view model (di6
 * cellsModule's NotificationDetailViewModel), the header from the extras and no shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationNoCommercialScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screenLoadsTheNotificationOfItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "unused"), StoredSettings(storage, JsonParser2(Gson())), storage, false
        )
        startKoin {
            modules(CoreModule.coreModule, module {
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<NotificationDetailViewModel>(definition = ViewModelWithParamsFactory.INSTANCE)
                single { LocalFeatureRepository(settings) }
            })
        }
        val intent = Intent(app, NotificationNoCommercialActivity::class.java)
            .putExtra("notificationType", "Transfer received")
            .putExtra("concept", "Rent")
            .putExtra("amount", "12.50")

        val screen = Robolectric.buildActivity(NotificationNoCommercialActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ViewModelProvider(screen)[NotificationDetailViewModel::class.java].notificationLiveData.value!!
        assertEquals("Transfer received", shown.header!!.notificationType)
        assertEquals("Rent", shown.header!!.concept)
        assertEquals("12.50", shown.header!!.amount)
        assertNull(shown.shortcutsAction)
    }
}
