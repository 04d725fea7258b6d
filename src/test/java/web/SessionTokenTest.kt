package web

import android.os.Looper
import app.di5.CardsRepositoryFactory
import app.di6.sessionManagerFactory3
import app.session.SessionState
import app.listeners.ValueListener
import app.di6.InitializerFactory
import reporting.CrashReporter
import org.koin.dsl.bind
import app.session.SessionTokenGenerator
import app.storage2.StorageRouter
import app.webchannel.WebChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import user.AccountType
import user.storage.UserTypeDataSource

/**
 * The session's MeltaTec token as the app's Koin definitions build its generator and dispatcher:
 * it reaches the page on its account type's uuid channel.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {

    private val posts = ArrayList<Pair<String, Any?>>()
    private val local = MemoryStore()
    private val koin = startKoin {
        modules(module {
            single<WebChannel> {
                object : WebChannel {
                    override fun post(payload: Any?, key: String) {
                        posts.add(key to payload)
                    }
                }
            }
            single { UserTypeDataSource(StorageRouter(local, ScopedPreferencesStorage(MemoryStore(), "glomo"))) }
            single(definition = sessionManagerFactory3)
            // A web-state listener, as AppBootstrap binds the dispatcher; the state page takes a crash reporter and the session.
            single(definition = CardsRepositoryFactory.INSTANCE) bind ValueListener::class
            single<CrashReporter>(definition = InitializerFactory)
            single { SessionState() }
        })
    }.koin

    @After
    fun stop() = stopKoin()

    private fun untilPosted(count: Int) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (posts.size >= count) return
            Thread.sleep(10)
        }
    }

    private fun generate(type: AccountType) {
        MainScope().launch { koin.get<SessionTokenGenerator>().generate(type) }
        untilPosted(posts.size + 1)
    }

    @Test
    fun `the session's token reaches the page, and the web content's ready message sends it again`() {
        generate(AccountType.PERSONAL)
        val token = koin.get<SessionTokenGenerator>().tokenCache[AccountType.PERSONAL]

        hostWithStatePage().webReady()
        untilPosted(2)

        val sent = "global_native_gema_uuid" to mapOf("customerbiocatch" to token)
        assertEquals(listOf(sent, sent), posts)
    }

    @Test
    fun `other account types use the native uuid channel, each type keeps its own token`() {
        generate(AccountType.BUSINESS)
        generate(AccountType.BUSINESS)
        generate(AccountType.PERSONAL)
        val tokens = koin.get<SessionTokenGenerator>().tokenCache

        assertEquals(listOf("global_native_uuid", "global_native_uuid", "global_native_gema_uuid"), posts.map { it.first })
        assertEquals(posts[0], posts[1])
        assertNotEquals(tokens[AccountType.BUSINESS], tokens[AccountType.PERSONAL])
    }
}
