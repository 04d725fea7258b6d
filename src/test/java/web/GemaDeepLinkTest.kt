package web

import app.action2.KoinServiceHolder
import app.cells.host.CacheRegistry
import app.channels.SharedFlows
import app.deeplink2.DeepLinkWebViewModelDelegate
import app.deeplink2.GlobalDeepLinkForwarder
import app.deeplink2.NotificationConfigForwarder
import app.di7.CoWrapperDefinition
import app.di7.TokenHolderDefinition
import app.di7.ValidatorDefinition
import app.intent.DeepLinkHolder
import app.storage2.StorageRouter
import app.storage5.UserSessionPreferences
import app.user.GetUserTypeUseCase
import app.user.StoreUserTypeUseCase
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import app.deeplink2.DeepLinkRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedstorage.ScopedPreferencesStorage
import user.AccountType
import user.storage.UserTypeDataSource

/** A push for the enterprise app (a Gema link) reaching the web screen through the app's deep links. */
@RunWith(RobolectricTestRunner::class)
class GemaDeepLinkTest {

    private val posted = ArrayList<Pair<String, Any?>>()
    private val web = object : WebChannel {
        override fun post(payload: Any?, key: String) {
            posted += key to payload
        }
    }
    private val holder = DeepLinkHolder()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user-store", 0)
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // As the push handler builds it from a notification whose redirect names the Gema app.
    private val gemaLink = DeepLinkModel(
        "gema", "", localArgs = mapOf("redirectTo_key" to """{"app":"gema","subtype":"deeplink","payload":{"destination":"transfers"}}""")
    )

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
                single<UserTypeDataSource>(definition = CoWrapperDefinition.instance)
                single<GetUserTypeUseCase>(definition = TokenHolderDefinition.instance)
                single<StoreUserTypeUseCase>(definition = ValidatorDefinition.instance)
            })
        }
        CacheRegistry.register(web, "web-dispatcher")
        CacheRegistry.register(UserSessionPreferences(prefs), "user-store-datasource")
        CacheRegistry.register(holder, "notification-storage-manager")
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun logIn() = prefs.edit().putBoolean("user-is-logged", true).commit()

    @Test
    fun aGemaLinkDispatchedInThePersonalProfileAsksForTheEnterpriseOneAndInItReachesTheWeb() = runBlocking {
        val delegate = DeepLinkWebViewModelDelegate(KoinServiceHolder(0))
        delegate.observeDeepLinks(scope)
        delay(100)
        logIn()

        // the channel keeps no replay: listen before the link goes out
        val request = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { delegate.deepLinkChannel.first() } }
        SharedFlows.deepLinkFlow.emit(gemaLink)
        val event = request.await()
        assertEquals(DeepLinkRequests.ShowNotificationChangeProfileRequest(gemaLink, AccountType.ENTERPRISE), event)
        assertEquals(emptyList<Pair<String, Any?>>(), posted)

        org.koin.core.context.GlobalContext.get().get<StoreUserTypeUseCase>().execute(AccountType.ENTERPRISE)
        SharedFlows.deepLinkFlow.emit(gemaLink)
        withTimeout(5000) { while (posted.isEmpty()) delay(20) }
        val (channel, args) = posted.single()
        assertEquals("ch_native_app_notification_config", channel)
        assertEquals("gema", (args as Map<*, *>)["app"])
        assertEquals(mapOf("destination" to "transfers"), args["payload"])
    }

    @Test
    fun loggedOutTheLinkWaitsAndOnlyGemaLinksGoOutAsNotificationConfig() {
        val delegate = DeepLinkWebViewModelDelegate(KoinServiceHolder(0))
        delegate.handleDeepLink(gemaLink)
        assertSame(gemaLink, holder.deepLink)
        assertEquals(emptyList<Pair<String, Any?>>(), posted)

        val other = DeepLinkModel("home", "accounts")
        NotificationConfigForwarder(delegate).invoke(other)
        assertEquals(emptyList<Pair<String, Any?>>(), posted)
        GlobalDeepLinkForwarder(delegate).invoke(other)
        NotificationConfigForwarder(delegate).invoke(gemaLink)
        assertEquals(listOf("global_deep_link", "ch_native_app_notification_config"), posted.map { it.first })
        assertSame(other, posted[0].second)

        // A Gema link without a redirect sends an empty configuration.
        posted.clear()
        NotificationConfigForwarder(delegate).invoke(DeepLinkModel("gema", ""))
        assertEquals(emptyMap<String, Any?>(), posted.single().second)
    }
}
