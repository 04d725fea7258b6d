package device

import app.device2.getIntOrMinusOne
import app.device2.toBooleanResult
import app.result4.Result2
import app.result4.runCatching
import com.rensatec.ethermobilesdk.rennemex.exception.RenneMexRemoteException
import frida.detection.FridaNamedPipesCheck
import frida.detection.FridaPathCheck
import frida.detection.FridaThreadsCheck
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Frida checks as the Frida detector runs them (each on its own, its answer read as 0 or 1):
 * they are made in the SDK's native library, and where the device has none, each check fails
 * instead of reporting a clean device.
 */
@RunWith(RobolectricTestRunner::class)
class FridaCheckTest {
    @Test
    fun withoutTheNativeLibraryEachFridaCheckFails() {
        for (check in listOf(FridaPathCheck.instance, FridaThreadsCheck.instance, FridaNamedPipesCheck.instance)) {
            val result = runCatching(check).getIntOrMinusOne().toBooleanResult()
            assertTrue(result is Result2.Error && result.exception is RenneMexRemoteException)
        }
    }
}
