package di

import app.config2.ScheduledShutdown
import app.di5.CountryPushRegistration
import app.di5.GemaConfiguratorsFactory
import app.di5.GlobalConfiguratorsFactory
import app.di5.GlobalGemaConfiguratorsDefinition
import app.di5.LoginConfiguratorsFactory
import app.di5.ScheduledShutdownCheckerDefinition
import app.di5.WalletServiceDefinition
import app.di6.ConfigModule
import app.di6.InitializerFactory
import app.di6.MonitoringModule
import app.di6.NetworkModules
import app.json3.JsonParser2
import app.landing.sections.ScheduledShutdownChecker
import app.meltatec.session.MeltaTecSessionManager
import app.result4.Result2
import app.session.SessionTokenGenerator
import app.util.functional.Transformer
import com.rensatec.meltatec.data.domain.InitEntity
import com.rensatec.meltatec.data.domain.StartEntity
import action.ActionKey
import akamai.AkamaiInterceptor
import app.security.interceptor.SecurityComponent
import app.security2.SecurityScheme
import com.rensatec.component.ic.security.model.SecurityRequestCancelException
import android.os.Looper
import component.ComponentContext
import http.HttpMethod
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import network2.NetworkClient
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import app.storage2.StorageRouter
import app.user.GetUserTypeUseCase
import app.webchannel.WebChannel
import auth.config.ConfigurationProvider
import com.google.gson.Gson
import login.RememberedUserStorageTest.MemoryStore
import login4.LoginManager
import network.api.AppSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import reporting.CrashReporter
import sharedstorage.ScopedPreferencesStorage
import user.AccountType
import user.storage.UserTypeDataSource
import web.appWithAssets

/**
 * The definitions of AppBootstrap's own module that compile (the login gateway's configurators,
 * the auth configuration of each account type, the login manager, the scheduled-shutdown
 * checker), bound as AppBootstrap binds them, on the hosts and paths that ConfigModule reads from
 * the environments' global configuration. AppBootstrap itself waits on classes of other parts.
 */
@RunWith(RobolectricTestRunner::class)
class AppBootstrapDefinitionsTest {

    private var koinApp: KoinApplication? = null
    private val meltaTec = RecordingMeltaTec()
    private val userStore = MemoryStore()

    @After
    fun close() {
        koinApp?.close()
    }

    private fun load(): KoinApplication = koinApplication {
        androidContext(appWithAssets(mapOf("routes/common/global.json" to GLOBAL_CONFIG)))
        modules(
            NetworkModules.networkModule, ConfigModule.configModule, MonitoringModule.monitoringModule,
            module {
                single<Map<String, Any>>(named("globalGemaConfigurators"), definition = GemaConfiguratorsFactory.INSTANCE)
                single<Map<String, Any>>(named("globalConfigurators"), definition = LoginConfiguratorsFactory.INSTANCE)
                single(named(AccountType.PERSONAL.name), definition = GlobalConfiguratorsFactory.INSTANCE) bind ConfigurationProvider::class
                single(named("ENTERPRISE"), definition = GlobalGemaConfiguratorsDefinition) bind ConfigurationProvider::class
                single<LoginManager>(definition = CountryPushRegistration)
                single<ScheduledShutdownChecker>(definition = ScheduledShutdownCheckerDefinition)
                single(definition = WalletServiceDefinition) bind Transformer::class
                single<MeltaTecSessionManager> { meltaTec }
                single<CrashReporter>(definition = InitializerFactory)
                // What those read from modules still left out: the user's type store, its use
                // case, the stored app settings the network client reads, the web channel.
                single { UserTypeDataSource(StorageRouter(userStore, ScopedPreferencesStorage(MemoryStore(), "glomo"))) }
                single { GetUserTypeUseCase(get()) }
                single { AppSettingsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")), JsonParser2(Gson())) }
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
            },
        )
    }.also { koinApp = it }

    @Test
    fun eachAccountTypesLoginTakesItsGatewayConfigurationWithTheSsoOverride() {
        val koin = load().koin

        // A business user's login goes to the Gema host; its SSO configuration is the global one
        // with the token authentication in place of the password, and without the "type" entry.
        val business = koin.get<ConfigurationProvider>(named("ENTERPRISE"))
        val global = business.getGlobalConfiguration()
        assertEquals("global", global["type"])
        val globalConfig = global["config"] as Map<*, *>
        assertEquals("https://gema.bank.test", globalConfig["host"])
        assertEquals("/gema", globalConfig["path"])
        assertEquals("password", globalConfig["idAuthenticationData"])
        assertEquals("02", globalConfig["authenticationType"])

        val sso = business.getSsoConfiguration()
        assertEquals(setOf("config"), sso.keys)
        val ssoConfig = sso["config"] as Map<*, *>
        assertEquals("tsec-actual", ssoConfig["idAuthenticationData"])
        assertEquals("27", ssoConfig["authenticationType"])
        assertEquals("GEMA_CONSUMER_ID_PLACEHOLDER", ssoConfig["consumerId"])
        assertEquals("https://gema.bank.test", ssoConfig["host"])

        // A personal user's goes to the login host and path.
        val personal = koin.get<ConfigurationProvider>(named(AccountType.PERSONAL.name))
        val personalConfig = personal.getGlobalConfiguration()["config"] as Map<*, *>
        assertEquals("https://api.bank.test", personalConfig["host"])
        assertEquals("/login", personalConfig["path"])
    }

    @Test
    fun loginManagerTakesTheStoredAccountTypesGatewayConfiguration() {
        // A business user: the login goes through the Gema host's global (multistep) login.
        userStore.putString("user_type", AccountType.ENTERPRISE.name, false)
        val manager = load().koin.get<LoginManager>()

        val deadline = System.currentTimeMillis() + 5000
        while (runCatching { manager.config }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("global", manager.type)
        assertEquals("https://gema.bank.test", manager.config["host"])
        assertEquals("/gema", manager.config["path"])
    }

    @Test
    fun scheduledShutdownIsReportedOnlyInsideItsWindow() {
        val checker = load().koin.get<ScheduledShutdownChecker>()

        assertTrue(checker.transform(ScheduledShutdown("2020-01-01T00:00:00+00:00", "2999-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(ScheduledShutdown("2020-01-01T00:00:00+00:00", "2021-01-01T00:00:00+00:00", null)))
        // An end before the start, a date that does not parse, or no window: no shutdown.
        assertFalse(checker.transform(ScheduledShutdown("2999-01-01T00:00:00+00:00", "2020-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(ScheduledShutdown("tomorrow", "2999-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(null))
    }

    @Test
    fun aPersonalSessionTokenStartsMeltaTecWithTheEnvironmentsHybridSolutionSettings() {
        val tokens = load().koin.get<SessionTokenGenerator>()

        // MonitoringModule's token generator hands a personal token to the MeltaTec starter that
        // AppBootstrap binds as the session store; the SDK answers the first two starts with errors.
        meltaTec.startResults += listOf(Result2.Error(IllegalStateException("busy")), Result2.Error(IllegalStateException("busy")))
        generate(tokens, AccountType.PERSONAL)
        val token = tokens.tokenCache.getValue(AccountType.PERSONAL)
        assertEquals(setOf(StartEntity("cid-7", "https://wupt.bank.test", token, true)), meltaTec.starts.toSet())
        assertEquals(3, meltaTec.starts.size)

        // Once started, a new personal token starts a new session and changes its context.
        tokens.tokenCache.clear()
        generate(tokens, AccountType.PERSONAL)
        assertEquals(listOf(tokens.tokenCache.getValue(AccountType.PERSONAL)), meltaTec.newSessions)
        assertEquals(listOf("GLOMO-PRE-LOGIN"), meltaTec.contexts)

        // A business token is not a MeltaTec session.
        generate(tokens, AccountType.ENTERPRISE)
        assertEquals(1, meltaTec.newSessions.size)
    }

    @Test
    fun meltaTecIsStartedAgainInFullWhenEveryAttemptFailed() {
        val tokens = load().koin.get<SessionTokenGenerator>()

        meltaTec.startResults += List(3) { Result2.Error(IllegalStateException("down")) }
        generate(tokens, AccountType.PERSONAL)
        assertEquals(3, meltaTec.starts.size)
        assertNull(meltaTec.newSessions.firstOrNull())

        tokens.tokenCache.clear()
        generate(tokens, AccountType.PERSONAL)
        assertEquals(4, meltaTec.starts.size)
        assertTrue(meltaTec.newSessions.isEmpty())
    }

    @Test
    fun theAkamaiInterceptorSendsSensorDataToItsEndpointsAndReportsAkamaisBotRefusal() {
        val client = load().koin.get<NetworkClient>()
        val sensorHeaders = mutableListOf<String?>()
        // A server on this machine; Akamai's edge answers with its own header name, as written.
        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    val input = it.getInputStream().bufferedReader()
                    val path = input.readLine().split(" ")[1].substringBefore('?')
                    val headers = generateSequence { input.readLine() }.takeWhile { line -> line.isNotEmpty() }
                        .associate { line -> line.substringBefore(':').lowercase() to line.substringAfter(':').trim() }
                    sensorHeaders += headers["x-acf-sensor-data"]
                    val status = if (path.contains("identities")) "403 Forbidden" else "200 OK"
                    val edge = if (path.endsWith("/update-password")) "AkamaiGHost: edge\r\n" else ""
                    it.getOutputStream().write("HTTP/1.1 $status\r\n${edge}Content-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                }
            }
        }
        val host = "http://127.0.0.1:${server.localPort}"
        // AppBootstrap's extras hand the pages this component; its configuration is InterceptorsModule's.
        val akamai = AkamaiInterceptor(client, RuntimeEnvironment.getApplication())
        val reported = mutableListOf<String>()
        akamai.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) { reported += action.id }
        }
        akamai.setParams(mapOf(
            "host" to host,
            "endpointsAkamai" to listOf(
                mapOf("endpoint" to ".*/customers/.*/customers", "method" to "GET"),
                mapOf("endpoint" to ".*/identities-operations/.*/(update|reset)-password", "method" to "POST"),
                mapOf("endpoint" to ".*/security/.*/software-tokens", "method" to "GET", "queryParams" to listOf("deviceId")),
            ),
        ))
        // A refused request is the client's ConnectionException; the interceptor has seen its response.
        fun send(path: String, method: HttpMethod) = runCatching { client.executeWith { it.url = host + path; it.method = method } }
        try {
            send("/customers/v1/customers?expand=x", HttpMethod.GET)
            send("/customers/v1/customers", HttpMethod.POST)
            send("/security/v1/software-tokens?deviceId=7", HttpMethod.GET)
            send("/security/v1/software-tokens", HttpMethod.GET)
            // A 403 from Akamai's edge is a bot refusal; the backend's own 403 is not.
            send("/identities-operations/v1/reset-password", HttpMethod.POST)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(reported.isEmpty())
            send("/identities-operations/v1/update-password", HttpMethod.POST)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.close()
        }
        assertEquals(listOf("", null, "", null, "", ""), sensorHeaders)
        assertEquals(listOf("akamai-bot-error"), reported)
    }

    @Test
    fun anOperationThatAsksForAnOtpIsSentAgainWithTheAnswerOrFailsWhenCancelled() {
        val client = load().koin.get<NetworkClient>()
        val seen = java.util.concurrent.LinkedBlockingQueue<String>()
        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    val input = it.getInputStream().bufferedReader()
                    input.readLine()
                    val headers = generateSequence { input.readLine() }.takeWhile { line -> line.isNotEmpty() }
                        .associate { line -> line.substringBefore(':').lowercase() to line.substringAfter(':').trim() }
                    val answer = headers["authenticationdata"]
                    seen += answer ?: "-"
                    // The API asks for an SMS OTP or a soft token until the request carries an answer.
                    val body = if (answer == null) "{\"error-code\":\"70\"}" else "{}"
                    val status = if (answer == null) "401 Unauthorized\r\nauthenticationtype: 05;131\r\nauthenticationdata: otp" else "200 OK"
                    it.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body".toByteArray())
                }
            }
        }
        // AppBootstrap's extras hand the pages this component (component-ic-security-security-interceptor).
        val security = SecurityComponent(client)
        val reported = mutableListOf<Pair<String, Any?>>()
        security.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) { reported += action.id to data }
        }
        security.setParams(mapOf(
            "type" to "OTP",
            "whitelist" to listOf(".*/transfers.*"),
            "config" to mapOf("unauthorizedCode" to listOf("401")),
        ))
        val url = "http://127.0.0.1:${server.localPort}"
        fun sendInBackground(path: String) = java.util.concurrent.CompletableFuture.supplyAsync {
            runCatching { client.executeWith { it.url = url + path; it.method = HttpMethod.POST } }
        }
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }
        try {
            // The page is told which security the operation asks for; its answer sends it again.
            val answered = sendInBackground("/transfers/v1/transfers")
            idleUntil { reported.size == 2 }
            assertEquals("otp-additional-security-operation" to listOf(SecurityScheme.OTP_SMS, SecurityScheme.SOFT_TOKEN), reported[1])
            security.securityInterceptor.headers = mapOf("authenticationtype" to "05", "authenticationdata" to "otp-sms=123456")
            security.securityInterceptor.semaphore.release()
            assertEquals(200, answered.get(10, TimeUnit.SECONDS).getOrThrow().code)

            // A cancelled challenge fails the request.
            security.securityInterceptor.headers = emptyMap()
            val cancelled = sendInBackground("/transfers/v1/transfers")
            idleUntil { reported.size == 4 }
            security.securityInterceptor.cancelled = true
            security.securityInterceptor.semaphore.release()
            assertTrue(cancelled.get(10, TimeUnit.SECONDS).exceptionOrNull()?.cause is SecurityRequestCancelException)

            // An operation outside the whitelist is not challenged.
            assertTrue(sendInBackground("/accounts/v1/accounts").get(10, TimeUnit.SECONDS).isFailure)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(4, reported.size)
        } finally {
            server.close()
        }
        assertEquals(listOf("-", "otp-sms=123456", "-", "-"), seen.toList())
    }

    /** Generates off the main thread, running the main looper (the token goes out on Dispatchers.Main) until done. */
    private fun generate(tokens: SessionTokenGenerator, type: AccountType) {
        val done = CountDownLatch(1)
        Thread { try { runBlocking { tokens.generate(type) } } finally { done.countDown() } }.start()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done.await(5, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    /** The MeltaTec SDK's session calls, as the starter makes them; starts answer from startResults. */
    class RecordingMeltaTec : MeltaTecSessionManager {
        val startResults = ArrayDeque<Result2<Unit>>()
        val starts = mutableListOf<StartEntity>()
        val newSessions = mutableListOf<String>()
        val contexts = mutableListOf<String>()

        override fun generateSessionId(): Result2<String> = Result2.Success("")
        override fun startSession(app: android.app.Application, params: StartEntity, activity: android.app.Activity?): Result2<Unit> {
            starts += params
            return startResults.removeFirstOrNull() ?: Result2.Success(Unit)
        }
        override fun startNewSession(customerSessionId: String): Result2<Unit> = Result2.Success(Unit).also { newSessions += customerSessionId }
        override fun changeContext(contextName: String): Result2<Unit> = Result2.Success(Unit).also { contexts += contextName }
        override fun updateSessionId(customerSessionId: String): Result2<Unit> = Result2.Success(Unit)
        override suspend fun initialize(entity: InitEntity): Result2<Unit> = Result2.Success(Unit)
    }

    private companion object {
        const val GLOBAL_CONFIG = """{
            "api": {"host": {"prod": "https://api.bank.test"}, "paths": {"default": {"login": "/login"}}},
            "settings": {"host": {"prod": "https://img.bank.test"}, "path": {}},
            "aem": {"host": {"prod": "https://aem.bank.test"}},
            "gema": {"host": {"prod": "https://gema.bank.test"}, "path": {"prod": "/gema"}},
            "single-sign-on": {"host": {"prod": " "}, "path": {"prod": "/sso"}},
            "melvaVo": {"host": {"prod": "https://token.bank.test/"}, "path": "/manager", "appId": "glomo"},
            "meltaTec": {"prod": {"wuptUrl": "https://wupt.bank.test", "cid": "cid-7", "enableHybridSolution": true}}
        }"""
    }
}
