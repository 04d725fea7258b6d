package capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.graphics.Frame
import detect.GuardedDetector
import detection.FaceConfigurationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import spatialdetection.DefaultSpatialFaceDetectorFactory
import kotlin.math.abs

/**
 * The selfie's face analyzer (the face cascade from the SDK's resources database, searched by the
 * spatial engine) on a photo: test resource capture/face.jpg, from scikit-image's astronaut.png
 * (Debian python3-skimage, public domain), cut around the face and scaled down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectorTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun analyze(picture: Bitmap) = GuardedDetector(ObjectDetector.create(
        DefaultSpatialFaceDetectorFactory(FaceConfigurationProvider(CommonLibraryDepInjector.getBlockingResourcesDatabase(context))).create(context)
    )).run {
        initialize()
        request(Request.Builder().frame(Frame.createRgb(picture, 0)).objectIdentifiers(listOf("face")).build()).also { finish() }
    }

    @Test
    fun theFaceAnalyzerFindsTheFaceInAPhoto() {
        val face = analyze(BitmapFactory.decodeStream(javaClass.getResourceAsStream("/capture/face.jpg"))).candidate
        // The face stands at about (38, 37), 67 pixels wide; decoders differ by a pixel or two.
        assertTrue(face.toString(), abs(face.position.x - 38) <= 4 && abs(face.position.y - 37) <= 4 && abs(face.dimensions.x - 67) <= 6)
    }

    @Test
    fun aFrameWithoutAFaceGivesNoCandidate() {
        val result = analyze(Bitmap.createBitmap(150, 180, Bitmap.Config.ARGB_8888))
        assertTrue(result.candidates.isEmpty() && !result.candidate.isNotEmpty)
    }
}
