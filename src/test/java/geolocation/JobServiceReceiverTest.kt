package geolocation

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import com.rensatec.ethermobilesdk.geolocation.activity.service.ActivityRecognitionService
import com.rensatec.ethermobilesdk.geolocation.geofencing.service.GeofencingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The geolocation job receiver as the device manager's injector registers it (JobServiceRegistrar):
 * each request goes to the job of the service that its type names.
 */
@RunWith(RobolectricTestRunner::class)
class JobServiceReceiverTest {
    @Test
    fun eachRequestGoesToTheJobOfItsService() {
        val app = RuntimeEnvironment.getApplication()
        JobServiceRegistrar(app)
        app.sendBroadcast(Intent("JobServiceReceiverAction").putExtra("TYPE", "GEOFENCE"))
        app.sendBroadcast(Intent("JobServiceReceiverAction").putExtra("TYPE", "ACTIVITY"))
        shadowOf(Looper.getMainLooper()).idle()

        val jobs = app.getSystemService(JobScheduler::class.java)!!
        assertEquals(GeofencingService::class.java.name, jobs.getPendingJob(102)?.service?.className)
        assertEquals(ActivityRecognitionService::class.java.name, jobs.getPendingJob(101)?.service?.className)
    }
}
