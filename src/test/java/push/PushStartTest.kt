package push

import android.os.Looper
import app.action2.KoinServiceHolder
import app.deeplink.DeeplinkDispatch
import app.deeplink.DeeplinkDispatcher
import app.di5.ConfigSource
import app.di5.DefaultStoreFactory
import app.di5.SecurityFactory
import app.di6.AppModule
import app.di6.IndexedItemFactory
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sfmc.bridge.PushModuleRequester

/**
 * App's configs (AppModules' ConfigSource, AppBootstrap) load the notification and Marketing Cloud
 * modules and build the push manager, whose Marketing Cloud provider registers the device's Firebase
 * token at once (a push with a link from App's start: TappedPushStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun marketingCloudToken(): String? {
        var token: String? = null
        PushModuleRequester.requestPushModule<Unit> { token = it.pushMessageManager.pushToken }
        return token
    }

    @Test
    fun startRegistersTheDevicesTokenWithMarketingCloud() {
        FirebaseTestApp.holdToken(app, "fcm-start")
        // What AppModules binds and AppBootstrap asks for: di6 AppModule's push handler and source,
        // the screens' service holder and deep-link dispatcher, and the ConfigSource itself.
        startKoin {
            androidContext(app)
            modules(AppModule.appModule, module {
                single<ConfigSource>(definition = DefaultStoreFactory)
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<DeeplinkDispatcher>(definition = SecurityFactory.INSTANCE) bind DeeplinkDispatch::class
            })
        }
        GlobalContext.get().get<ConfigSource>()
        awaitUntil { marketingCloudToken() == "fcm-start" }
    }
}
