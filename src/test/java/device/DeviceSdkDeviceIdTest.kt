package device

import android.provider.Settings
import app.result4.Result2
import app.services.ServiceLocator
import com.google.android.play.core.appupdate.d_2
import deviceinfo.DeviceInfoRepositoryImpl
import devicemanager.usecase.GetDeviceIdUseCase
import errors.LoggerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The device SDK's device id as its use case reads it from the device information repository (as
 * devicemanager.api.DeviceManagerApi builds them, which still waits for the RenneMex checks): the
 * device's Android ID.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSdkDeviceIdTest {
    @Test
    fun theDeviceIdIsTheAndroidId() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "4f9c2a71be03d815")
        val repository = DeviceInfoRepositoryImpl(ServiceLocator(application))
        val response = GetDeviceIdUseCase(repository, d_2(), LoggerRepository(), Dispatchers.Unconfined)
            .execute(device.request.DeviceIdRequest("12345678Z")).getOrThrow()
        assertEquals(Result2.Success("4f9c2a71be03d815"), response.id)
    }
}
