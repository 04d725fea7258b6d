package fido

import analytics2.AnalyticsTracker
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import app.biometric.BiometricAvailability
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channel.reaction.dispatch
import app.di5.ConfigSource
import app.di5.ProviderWrapperFactory
import app.di5.WebControllerDefinition
import app.landing.viewmodel.Router
import app.webchannel.WebChannel
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.infoscreen.biometric.RetryBiometricAuthActivity
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import login.LoginScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowSigningInfo
import selvenex.SelveNexManager

/**
 * The biometric login through the app's FIDO client: the login screen (LoginActivity, its page
 * AppBootstrap's "login" page, made by the Cells host) with AppBootstrap's biometric login
 * ("component-dm-biometriclogin", di7 CoreModules over ExternalDeviceModules' NaturalAuthenticator) and
 * router; the splash initializes the FIDO client for the remembered user's document, the login view
 * model asks for the biometric check (as its remembered-user load does), the login page's reactions
 * start the authentication. On a device with no strong biometric the device client has no authenticator
 * and refuses it: the failure comes back to the login view model's biometric presenter, which counts a
 * retry and has the router open the biometric retry screen. With one, the prompt's sign-in runs from
 * App's start (login.BiometricSignInTest).
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<LoginActivity>

    /** AppBootstrap in the part that the login page's factory reads: the Koin scope. */
    private val bootstrap = object : ConfigSource {
        override val coreConfig get() = error("not read by the login page")
        override val modules get() = error("not read by the login page")
        override val factories get() = error("not read by the login page")
        override val stateFactories get() = error("not read by the login page")
        override val extras get() = error("not read by the login page")
    }

    @Before
    fun startKoin() {
        // Android gives every app its signing certificate, the FIDO client's facet id.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            Shadow.newInstanceOf(SigningInfo::class.java).also {
                Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00")))
            }
        // The login screen's lookups hold the app's biometric login and FIDO client (di7 CoreModules,
        // ExternalDeviceModules) and the remote config (ConfigModule: no FIDO server is reached here).
        LoginScreenTest().startKoinWithTheLoginLookups()
        loadKoinModules(module {
            single { SelveNexManager() }
            single<WebChannel>(definition = WebControllerDefinition)
        })
    }

    @After
    fun stop() {
        if (::screen.isInitialized) screen.destroy()
        GlobalContext.get().get<BiometricLoginViewModel>().dispose()
        stopKoin()
    }

    @Test
    fun `a biometric login that the device client refuses counts a retry and opens the retry screen`() {
        // A device with no strong biometric has no FIDO authenticator.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val koin = GlobalContext.get()
        val biometricLogin = koin.get<BiometricLoginViewModel>()
        // The Cells host makes the login screen's page ("login") when the screen is created.
        CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply { addReaction("login", ProviderWrapperFactory(bootstrap)) }
        })
        // As the app's start (the analytics tracker registers itself on the host's web channel) and
        // AppBootstrap's extras register them.
        koin.get<AnalyticsTracker>()
        CacheRegistry.register(biometricLogin, "component-dm-biometriclogin")
        CacheRegistry.register(Router, "router")
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = screen.get()
        // The splash's step (loadRememberedUser): the FIDO client starts for the remembered user's document.
        biometricLogin.initialize(activity, "12345678")
        waitFor { biometricLogin.availability() == BiometricAvailability.Ready }
        assertEquals(BiometricAvailability.Ready, biometricLogin.availability())

        // As the login view model's remembered-user load asks when FIDO is on.
        dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometricCheckAction, null)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(1, biometricLogin.preferences.errorCount())
        val retryScreen = shadowOf(activity).nextStartedActivity
        assertEquals(retryScreen.toString(), RetryBiometricAuthActivity::class.java.name, retryScreen.component?.className)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
