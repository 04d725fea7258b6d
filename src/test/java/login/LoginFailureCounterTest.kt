package login

import android.os.Looper
import app.action2.KoinServiceHolder
import app.storage2.StorageRouter
import app.user.UserDataProvider
import app.util.functional.SuspendSource
import app.webchannel.WebChannel
import login.RememberedUserStorageTest.MemoryStore
import login.handler.GlobalLoginFailureCounterHandler
import login6.LoginFailureCounter
import login6.MutableCounter
import login6.StorageLoginFailureCounter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import user.RememberedUser
import user.storage.RememberedUserDataSource

/**
 * The login screen's failure counter (the handler its view model builds on the Koin lookups), on the
 * storage router; the page's web channel records what is posted to it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFailureCounterTest {

    private val router = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
    private val posted = mutableListOf<Pair<String, Any?>>()
    private var tokenEnrolled = false

    private fun handler(): GlobalLoginFailureCounterHandler {
        startKoin {
            modules(module {
                single<LoginFailureCounter> { StorageLoginFailureCounter(router) }
                single { MutableCounter() }
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { posted += key to payload } } }
                single { UserDataProvider(RememberedUserDataSource(router)) }
                factory<SuspendSource<Boolean>>(named("is_token_active_use_case")) { params ->
                    val user = params.getOrNull<RememberedUser>()
                    object : SuspendSource<Boolean> { override suspend fun load() = tokenEnrolled && user != null }
                }
            })
        }
        return GlobalLoginFailureCounterHandler(KoinServiceHolder(0))
    }

    @After
    fun stop() = stopKoin()

    private fun settle(waitMs: Long = 5_000, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + waitMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun secondFailureOfAUserWithSoftTokenReachesTheLimitAndStartsAgain() {
        tokenEnrolled = true
        RememberedUserDataSource(router).saveRememberedUser("ANA", "12345678")
        val handler = handler()
        val counter = StorageLoginFailureCounter(router)

        handler.compute()
        settle { counter.getCount() == 1 }
        handler.checkCounter()
        settle { posted.size == 1 }
        handler.compute()
        settle { counter.getCount() == 2 }
        handler.checkCounter()
        settle { posted.size == 2 }

        assertEquals(listOf("login_failure_attempts_max" to false, "login_failure_attempts_max" to true), posted)
        assertEquals(0, counter.getCount())
    }

    @Test
    fun failuresAreNotCountedWithoutSoftTokenNorWhileTheCounterIsDisallowed() {
        val handler = handler()
        val counter = StorageLoginFailureCounter(router)

        handler.compute()
        handler.compute()
        handler.checkCounter()
        settle { posted.isNotEmpty() }
        assertEquals(0, counter.getCount())
        assertEquals(false, posted.single().second)

        tokenEnrolled = true
        RememberedUserDataSource(router).saveRememberedUser("ANA", "12345678")
        router.put("allow_counter_fail_login", """{"allow_counter_fail_login":false}""", encrypted = true)
        assertFalse(counter.isFailCounterAllowed())
        handler.compute()
        handler.checkCounter()
        settle(300) { false }
        assertEquals(0, counter.getCount())
        assertEquals(1, posted.size)
    }

    @Test
    fun storedCountSurvivesAndResetClearsIt() {
        val counter = StorageLoginFailureCounter(router)
        assertTrue(counter.isFailCounterAllowed())
        repeat(3) { counter.increment() }
        assertEquals(3, StorageLoginFailureCounter(router).getCount())

        handler().reset()
        assertEquals(0, counter.getCount())
    }
}
