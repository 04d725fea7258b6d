package start

import android.os.Looper
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App's start with the manifest's providers, as Android makes them: WorkManager starts from its
 * androidx.startup entry, and the login screen's start (LoginActivityCallbacks, which App registers)
 * empties the glomo_storage folder a second later through it.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LoginStartCleanupTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLoginScreensStartEmptiesTheStorageFolderASecondLater() {
        val folder = File(app.filesDir, "glomo_storage").apply { mkdirs() }
        File(folder, "document.pdf").writeText("%PDF")

        // The user comes through the launcher (App restarts a process whose first screen is another).
        awaitAppStart(app)
        launchSplash(app)
        Robolectric.buildActivity(LoginActivity::class.java).create().start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("document.pdf"), folder.list()!!.toList())
        repeat(100) {
            if (folder.list()!!.isEmpty()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(emptyList<String>(), folder.list()!!.toList())
    }
}
