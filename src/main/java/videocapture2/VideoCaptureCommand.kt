/*
 * Starts a selfie video capture once camera and audio permissions are granted, and collects each
 * captured clip through the SDK callbacks. When capture finishes, the clips are turned into web
 * file URLs and returned as a JSON array. The command passes itself to the module as the caller,
 * so both callbacks arrive here. Results are sent from a coroutine in the command's main scope.
 */
package videocapture2

import android.Manifest
import com.rensatec.videocapture.command.params.LaunchVideoCaptureParams
import com.rensatec.videocapture.command.params.response.CachedCapturedVideo
import com.rensatec.videocapture.command.params.response.CapturedVideo
import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import app.filesystem.WebFile
import errors.ErrorCode2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import videocapture3.VideoCaptureHelper
import web.handler.PermissionWebHandler

class VideoCaptureCommand :
    PermissionWebHandler<LaunchVideoCaptureParams>(
        LaunchVideoCaptureParams::class.java,
        2,
        *arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    ),
    CoroutineScope by MainScope(),
    VDVideoSelfieCapture.IVDVideoSelfieCapture {

    /**
     * Clips are appended in arrival order and are read when the finish callback runs.
     */
    private val capturedVideos = mutableListOf<CachedCapturedVideo>()

    override fun onGranted() {
        val params = data

        // Without params, the command ends with a malformed-parameter error before any module is
        // touched.
        if (params == null) {
            responder.error(ErrorCode2.ErrorMalformedParam)
            return
        }

        // The SDK gets the application context rather than the command's own context.
        VideoCaptureHelper.runWithVideoCapture(responder) { module ->
            module.initialize(this, mApplication.applicationContext, params)
        }
    }

    override fun VDVideoSelfieCaptured(bytes: ByteArray) {
        val file = CachedCapturedVideo("VideoCapture", bytes)
        capturedVideos.add(file)
    }

    override fun VDVideoSelfieFinished(success: Boolean) {
        if (success) {
            launch {
                try {
                    val webVideos = capturedVideos
                        .map { cachedVideo ->
                            val url = createUrl(cachedVideo.content)
                            CapturedVideo(cachedVideo.id, url)
                        }
                    val json = JSONArray(gson.toJson(webVideos))
                    responder.sendResult(0, json)
                } catch (e: Exception) {
                    responder.error(ErrorCode2.ErrorDefault)
                }
            }
        } else {
            responder.error(ErrorCode2.ErrorCanceled)
        }
    }

    /**
     * Writes the clip bytes as an mp4 web file and returns its URL as text; this is a suspend
     * function, so it is called from the launched coroutine.
     */
    private suspend fun createUrl(content: ByteArray): String {
        val webFile = WebFile.from(
            context = mApplication,
            stream = content.inputStream(),
            extension = "mp4"
        )
        return webFile?.url.toString()
    }
}
