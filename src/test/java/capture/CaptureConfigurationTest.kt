package capture

import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration
import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.resource.database.BlockingResourcesDatabase
import com.zenratro.resource.database.MemoryResourcesDatabase
import detect.GuardedDetector
import detection.FaceConfigurationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The capture configurations that the selfie detection and the video selfie read: the face
 * cascade from the resources database, the video selfie's protected settings, and the guard
 * that the detector factories put around each detector.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureConfigurationTest {

    @Test
    fun faceDetectionTakesTheCascadeFromTheResourcesDatabase() {
        val cascade = "<opencv_storage><cascade>face</cascade></opencv_storage>"
        val database = BlockingResourcesDatabase(MemoryResourcesDatabase(
            files = mapOf("haarcascade_frontalface_alt2.xml" to cascade.toByteArray())))

        val configuration = FaceConfigurationProvider(database).get("ES_IDCard_2006")

        assertEquals(cascade, configuration.cascadeFile)
        assertEquals("haarcascade_frontalface_alt2.xml", configuration.cascadePath)
        assertTrue(configuration.hasCascadePath)
        assertEquals(2, configuration.neighbours)
    }

    @Test
    fun thePageCannotChangeTheVideoSelfiesProtectedSettings() {
        val configuration = VDVideoSelfieConfiguration(RuntimeEnvironment.getApplication().resources)

        configuration.load(mapOf(
            VDVideoSelfieConfiguration.IMAGE_QUALITY to "high",
            VDVideoSelfieConfiguration.CLOSE_BUTTON to VDVideoSelfieConfiguration.YES))

        assertEquals(VDVideoSelfieConfiguration.MEDIUM, configuration.getString(VDVideoSelfieConfiguration.IMAGE_QUALITY))
        assertTrue(configuration.getBoolean(VDVideoSelfieConfiguration.CLOSE_BUTTON))
    }

    @Test
    fun aGuardedDetectorInitializesAndFinishesItsDetectorOnce() {
        val calls = mutableListOf<String>()
        val guarded = GuardedDetector(object : ObjectDetector<String> {
            override fun initialize(): Boolean { calls += "initialize"; return true }
            override fun request(request: Request): String = "result"
            override fun finish(): Boolean { calls += "finish"; return true }
            override fun isIntelligent(): Boolean = true
        })

        assertThrows(FinishDetectorException::class.java) { guarded.finish() }
        assertTrue(guarded.initialize())
        assertThrows(InitializeDetectorException::class.java) { guarded.initialize() }
        assertTrue(guarded.isIntelligent())
        assertTrue(guarded.finish())
        assertEquals(listOf("initialize", "finish"), calls)
    }
}
