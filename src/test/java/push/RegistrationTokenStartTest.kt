package push

import android.os.Looper
import com.rensatec.glomohybrid.App
import commands.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/**
 * From App's start (Firebase started by the manifest's provider from the app's settings), the page's
 * getregistrationtoken through App's Cells host bridge answers the token that Firebase holds.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class RegistrationTokenStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageGetsTheDevicesToken() {
        val page = AppPage()
        FirebaseTestApp.holdToken(RuntimeEnvironment.getApplication(), "fcm-app-token")
        val answer = page.ask("PushPlugin", "getregistrationtoken", "null", "t1")!!
        assertEquals("fcm-app-token", answer.getJSONObject("payload").getString("registrationId"))
    }
}

/** Runs the main looper until [condition] holds (20 s at most): what the app posts there, and its coroutines' work. */
internal fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
    }
}
