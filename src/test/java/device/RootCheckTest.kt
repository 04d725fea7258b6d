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
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rennemex.root.RootServiceBinder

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
    fun anAnswerOtherThanYesOrNoIsAFailure() {
        val failed = object : RootServiceApi.Stub() {
            override fun isRooted() = -1
        }
        val result = askWith(failed)
        assertTrue(result is Result2.Error && result.exception is RenneMexRemoteException)
    }
}
