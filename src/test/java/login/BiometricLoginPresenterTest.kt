package login

import app.action2.KoinServiceHolder
import app.biometric.BiometricAvailability
import app.biometric2.BiometricChecker
import app.biometric2.BiometricCheckerImpl
import app.controls.Dismissible
import app.controls.StatefulControls
import app.di7.ParcelWrapperDefinition
import app.di7.SingleAdapterDefinition
import app.securestorage2.KeyValueStorage
import login.RememberedUserStorageTest.MemoryStore
import app.controls.Toggleable
import app.cytedor.NaturalAuthenticationConfig
import app.cytedor.NaturalAuthenticator
import app.di7.ComposedServiceFactory
import biometric.login.BiometricLoginPresenter
import biometriclogin.BiometricLoginViewModel
import biometrics.BiometricState
import fido.auth.FidoDependencies
import fido.auth.InitConfiguration
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The biometric login's presenter (as LoginGlobalViewModel builds it, with the biometric login view
 * model of ComposedServiceFactory): a failed biometric authentication that the FIDO SDK gives no
 * known code for asks for a retry three times, counting them in the app's preferences; the fourth
 * ends the biometric login (no longer available) with the retry-end error.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginPresenterTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The availability that the proxies below keep; nothing else of theirs is on this path. */
    private var stored: BiometricAvailability = BiometricAvailability.Enrolled

    private inline fun <reified T> onlyTheState(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "getState" -> stored
                "setState" -> { stored = args[0] as BiometricAvailability; null }
                else -> throw UnsupportedOperationException("${method.name} is not on this path")
            }
        } as T

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(module {
                single { FidoDependencies(NaturalAuthenticator(NaturalAuthenticationConfig(onlyTheState(), null)), InitConfiguration(lazy { "device" }, "http://127.0.0.1/facets"), app) }
                // di7 CoreModules' biometric controls: the FIDO settings manager on its stored settings.
                single<KeyValueStorage> { MemoryStore() }
                single<Dismissible>(definition = ParcelWrapperDefinition)
                single<StatefulControls>(definition = SingleAdapterDefinition)
                single<BiometricChecker> { BiometricCheckerImpl(app) }
                single<Toggleable> { onlyTheState() }
                single<BiometricLoginViewModel>(definition = ComposedServiceFactory)
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun threeUnknownFailuresAskForARetryAndTheFourthEndsTheBiometricLogin() {
        val controls = GlobalContext.get().get<StatefulControls>().apply { setState(BiometricAvailability.Enrolled) }
        val presenter = BiometricLoginPresenter(BiometricState.BasicBiometricState, KoinServiceHolder(0))

        repeat(3) {
            presenter.onAuthenticationError(null)
            assertNull(presenter.stateEvents.tryReceive().getOrNull())
        }
        assertEquals(3, GlobalContext.get().get<BiometricLoginViewModel>().preferences.errorCount())

        presenter.onAuthenticationError(null)

        assertEquals(BiometricState.BiometricsRetryEndErrorState, presenter.stateEvents.tryReceive().getOrNull())
        assertEquals(BiometricAvailability.NotAvailable(null), controls.getState())
    }

    @Test
    fun aFailureThatIsNoFidoExceptionAsksForARetry() {
        GlobalContext.get().get<StatefulControls>().setState(BiometricAvailability.Enrolled)
        val presenter = BiometricLoginPresenter(BiometricState.BasicBiometricState, KoinServiceHolder(0))

        presenter.onAuthenticationError(java.io.IOException("connection reset"))

        assertNull(presenter.stateEvents.tryReceive().getOrNull())
        assertEquals(1, GlobalContext.get().get<BiometricLoginViewModel>().preferences.errorCount())
    }
}
