package capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.obj.face.DefaultFaceDetectorFactory
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.graphics.Frame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.math.abs

/**
 * The face detectors that the selfies use, as the SDK's face detector factory makes them (the face
 * cascade from the SDK's resources database, searched by the spatial engine), on a photo: test
 * resource capture/face.jpg, from scikit-image's astronaut.png (Debian python3-skimage, public
 * domain), cut around the face and scaled down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectorTest {
    private val context = RuntimeEnvironment.getApplication()

    private val faces = DefaultFaceDetectorFactory(context, CommonLibraryDepInjector.getBlockingResourcesDatabase(context))

    private fun analyze(picture: Bitmap) = faces.createImageFaceAnalyzer(context).run {
        initialize()
        request(Request.Builder().frame(Frame.createRgb(picture, 0)).objectIdentifiers(listOf("face")).build()).also { finish() }
    }

    private val photo = BitmapFactory.decodeStream(javaClass.getResourceAsStream("/capture/face.jpg"))
    private val blank = Bitmap.createBitmap(150, 180, Bitmap.Config.ARGB_8888)

    @Test
    fun theFaceAnalyzerFindsTheFaceInAPhoto() {
        val face = analyze(photo).candidate
        // The face stands at about (38, 37), 67 pixels wide; decoders differ by a pixel or two.
        assertTrue(face.toString(), abs(face.position.x - 38) <= 4 && abs(face.position.y - 37) <= 4 && abs(face.dimensions.x - 67) <= 6)
    }

    @Test
    fun aFrameWithoutAFaceGivesNoCandidate() {
        val result = analyze(blank)
        assertTrue(result.candidates.isEmpty() && !result.candidate.isNotEmpty)
    }

    /** The detector's results for the frames, one each 100 ms (10 frames a second). */
    private fun follow(detector: ObjectDetector<SequentialDetectionResult>, frames: List<Bitmap>) = detector.run {
        initialize()
        frames.map {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            request(Request.Builder().frame(Frame.createRgb(it, 0)).objectIdentifiers(listOf("face")).build())
        }.also { finish() }
    }

    @Test
    fun thePhotoSelfiesFaceDetectorFindsAFaceThatStays() {
        val found = follow(faces.createImageFaceDetector(context), List(4) { photo }).map { it.objectDetected }
        assertEquals(listOf(false, false, true, true), found)
    }

    @Test
    fun theVideoSelfiesFaceDetectorLosesTheFaceAfterItsDistanceRatio() {
        // 1.75 s at 10 frames a second: the 18th frame without the face reports it lost.
        val lost = follow(faces.createVideoFaceDetector(context), List(5) { photo } + List(18) { blank }).map { it.objectLost }
        assertEquals(22, lost.indexOf(true))
    }
}
