package device

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.IBinder
import android.os.Looper
import app.di.RootServiceApi
import app.result4.Result2
import com.rensatec.ethermobilesdk.rennemex.exception.RenneMexRemoteException
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rennemex.root.RootServiceBinder
import root.checker.CheckLocalRootAction
import root.checker.RootCheckerComponent

/**
 * The root check as the app asks for it: RootServiceBinder binds the manifest's RootService, whose
 * binder runs the check on the device that Robolectric gives, and the answer comes back as a result.
 */
@RunWith(RobolectricTestRunner::class)
class RootCheckTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun askWith(binder: IBinder): Result2<Boolean> {
        val intent = Intent(app, RootService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, RootService::class.java), binder)
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val answer = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { RootServiceBinder(app).bindRootService() }
        shadowOf(Looper.getMainLooper()).idle()
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return answer.getCompleted()
    }

    @Test
    fun aSuperuserAppMeansRooted() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        val service = Robolectric.buildService(RootService::class.java).create().get()

        assertEquals(Result2.Success(true), askWith(service.onBind(Intent(app, RootService::class.java))))
        assertTrue(shadowOf(app).unboundServiceConnections.isNotEmpty())
    }

    @Test
    fun theRootCheckerActionTellsThePageRooted() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.koushikdutta.rommanager" })
        val service = Robolectric.buildService(RootService::class.java).create().get()
        val intent = Intent(app, RootService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, RootService::class.java), service.onBind(intent))
        val answer = CompletableDeferred<String>()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Unconfined) { CheckLocalRootAction({ answer.complete(it) }, RootCheckerComponent(app)).invoke() }
        // The check binds from the IO dispatcher; the connection is answered on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        assertEquals("action-rooted", answer.getCompleted())
    }

    @Test
    fun anAnswerOtherThanYesOrNoIsAFailure() {
        val failed = object : RootServiceApi.Stub() {
            override fun isRooted() = -1
        }
        val result = askWith(failed)
        assertTrue(result is Result2.Error && result.exception is RenneMexRemoteException)
    }
}
