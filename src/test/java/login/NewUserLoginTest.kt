package login

import app.cells.host.AnalyticsDefinition
import app.cells.host.ModalRequests
import app.session.SessionState
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import cookies.AnalyticsEvent
import login.viewmodel.LoginGlobalViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess
import start.TestKeyStore

/**
 * A new user from App's start types the document and the password on the login screen (AppLogin's
 * route to it): the sign-in service gets the typed document under its type (CC, padded), the customer
 * is loaded and the session holds them; once the page's app starts, the web screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class NewUserLoginTest {
    private val login = AppLogin()

    @After
    fun tearDown() {
        login.stop()
        stopKoin()
    }

    @Test
    fun aNewUserTypesTheDocumentAndPasswordAndIsSignedIn() {
        login.awaitStart()
        val tracked = java.util.concurrent.CopyOnWriteArrayList<Any?>()
        ModalRequests.add(object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                if (action == LoginGlobalViewModel.loginTrackEvent.id) tracked += param
            }
        })
        val screen = login.newUserLogsIn("secret-pass")
        // The typed password is tracked as the access key event of a user whom the app does not remember.
        assertTrue(tracked.toString(), AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY in tracked && AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY_REMEMBERED !in tracked)

        val session = GlobalContext.get().get<SessionState>()
        login.waitFor(20_000) { session.customer != null }
        assertTrue(login.requests.toString(), "sign-in CC000000012345678 secret-pass" in login.requests)
        assertEquals("ANA", session.customer?.firstName)
        assertTrue(session.loggedIn)
        // The page's app starts: the login's zip has all it waited for, the route after the login loads and
        // the loader's last step opens the web screen.
        login.pageStarts()
        assertEquals(IxleNiaActivity::class.java.name, login.nextScreen(screen))
    }

    companion object {
        @BeforeClass @JvmStatic
        fun deviceKeyStore() = TestKeyStore.install()
    }
}
