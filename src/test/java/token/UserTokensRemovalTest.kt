package token

import android.app.Activity
import android.app.Application
import app.action2.KoinServiceHolder
import app.di6.ParamsFactory
import app.landing.sections.RemoveUserDataUseCase
import app.security.DeviceIdStore
import app.security.StorageDeviceIdStore
import app.storage.di.StorageModule
import app.storage2.StorageRouter
import kotlinx.coroutines.runBlocking
import landing.LandingHost
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.SharedPrefsStorage
import sharedstorage.ScopedPreferencesStorage
import user.RememberedUser
import user.UserProfileConfiguration

/**
 * When the landing removes a user's data (di6 ParamsFactory's RemoveUserDataUseCase), the user's soft
 * tokens go with it: the token stores' module (StorageModule, as AppBootstrap loads it) gives the
 * remembered user's stores, and the use case clears them; another user's tokens stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserTokensRemovalTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun removingTheUserDeletesItsTokens() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val router = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
        startKoin {
            androidContext(app)
            modules(StorageModule.module(group = "com.rensatec.co.storage.shared"), module {
                single<DeviceIdStore> { StorageDeviceIdStore(router) }
                factory { ParamsFactory(this, it) }
            })
        }
        val ana = RememberedUser("ana", "12345678")
        val anasTokens = SharedPrefsStorage(app, "com.rensatec.co.storage.shared", ana.userId)
        val othersTokens = SharedPrefsStorage(app, "com.rensatec.co.storage.shared", "87654321")
        anasTokens.writeTokenJson("tok-1", "{}")
        othersTokens.writeTokenJson("tok-9", "{}")

        val host = LandingHost().apply {
            userProfile = UserProfileConfiguration(ana)
            activity = Robolectric.buildActivity(Activity::class.java).get()
        }
        getKoin().get<RemoveUserDataUseCase> { parametersOf(KoinServiceHolder(0)) }.execute(host)

        assertEquals(emptySet<String>(), anasTokens.listTokenIds())
        assertEquals(setOf("tok-9"), othersTokens.listTokenIds())
    }
}
