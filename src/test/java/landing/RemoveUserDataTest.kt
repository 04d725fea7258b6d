package landing

import android.app.Activity
import app.action2.KoinServiceHolder
import app.di6.ParamsFactory
import app.landing.sections.RemoveUserDataUseCase
import app.security.DeviceIdStore
import app.security.StorageDeviceIdStore
import app.storage2.StorageRouter
import kotlinx.coroutines.runBlocking
import login.RememberedUserStorageTest.MemoryStore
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
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource
import user.storage.UserDataSource

/**
 * The landing removes the user's data (di6 ParamsFactory builds the use case): every user data
 * source is cleared and the landing's activity is handed over once; a second run still clears the
 * stores and then fails.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveUserDataTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theRememberedUserIsClearedAndTheActivityTakenOnce() = runBlocking {
        val router = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
        val remembered = RememberedUserDataSource(router)
        remembered.saveRememberedUser("ana", "12345678")
        startKoin {
            modules(module {
                single<DeviceIdStore> { StorageDeviceIdStore(router) }
                single { remembered } bind UserDataSource::class
                factory { ParamsFactory(this, it) }
            })
        }
        val host = LandingHost().apply { activity = Robolectric.buildActivity(Activity::class.java).get() }
        val useCase = getKoin().get<RemoveUserDataUseCase> { parametersOf(KoinServiceHolder(0)) }

        useCase.execute(host)
        assertNull(remembered.loadRememberedUser())
        assertNull(host.activity)

        remembered.saveRememberedUser("ana", "12345678")
        val second = runCatching { useCase.execute(host) }.exceptionOrNull()
        assertEquals(IllegalAccessException::class.java, second?.javaClass)
        assertNull(remembered.loadRememberedUser())
    }
}
