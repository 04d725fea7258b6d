/*
 * Runs a selfie capture after camera permission is granted and replies with a JSON list of stored
 * file URLs. onGranted attaches this object as the capture listener. The byte-array callbacks add
 * image or video entries to capturedResults, and the stream-based variants ignore their input.
 * When capture finishes completed, a main-scope coroutine writes each entry to a WebFile and sends
 * the URLs in arrival order; otherwise the request fails with ErrorCanceled.
 */
package selfie.commands

import android.Manifest
import app.filesystem.WebFile
import app.selfie4.CaptureRunner
import com.rensatec.selfiecapture.plugin.command.params.LaunchSelfieCaptureParams
import com.rensatec.selfiecapture.plugin.command.params.response.CapturedImage
import com.rensatec.selfiecapture.plugin.command.params.response.CapturedImagePro
import com.rensatec.selfiecapture.plugin.command.params.response.RepeatLiveChallenge
import com.rensatec.selfiecapture.plugin.command.params.response.SelfieCaptureResult
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture.IVDPhotoSelfieCapture
import errors.ErrorCode2
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import web.handler.PermissionWebHandler

class LaunchSelfieCaptureCommand :
	PermissionWebHandler<LaunchSelfieCaptureParams>(
		LaunchSelfieCaptureParams::class.java,
		2,
		*arrayOf(Manifest.permission.CAMERA)
	),
	IVDPhotoSelfieCapture,
	CoroutineScope by MainScope() {

	override fun onGranted() {
		// Without params there is no configuration to attach, so the request fails as malformed
		// before the !! below is reached.
		if (data == null) responder.error(ErrorCode2.ErrorMalformedParam)
		else CaptureRunner.runCapture(responder) {
			it.attach(this, mApplication.applicationContext, data!!.configuration)
		}
	}

	/**
	 * Filled by the capture callbacks and read once when capture completes; each pair callback
	 * adds two entries, face first.
	 */
	private val capturedResults = arrayListOf<SelfieCaptureResult>()

	/**
	 * If either image is null nothing is stored, so a capture can end with an empty list.
	 */
	override fun VDPhotoSelfieAndFaceCaptured(faceImage: ByteArray?, photoImage: ByteArray?) {
		if (faceImage != null && photoImage != null) {
			capturedResults.apply {
				add(SelfieCaptureResult.CachedCapturedImage("SelfieCapture", faceImage))
				add(SelfieCaptureResult.CachedCapturedImage("FaceCapture", photoImage))
			}
		}
	}

	override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(
		faceImage: ByteArray?,
		photoImage: ByteArray?
	) {
		if (faceImage != null && photoImage != null) {
			capturedResults.apply {
				add(SelfieCaptureResult.CachedCapturedImage("SelfieLiveCapture", faceImage))
				add(SelfieCaptureResult.CachedCapturedImage("FaceLiveCapture", photoImage))
			}
		}
	}

	/**
	 * The challenge is kept with the video so the reply pairs them.
	 */
	override fun VDPhotoSelfieAndChallengeVideoCaptured(
		videoByteArray: ByteArray?,
		challenge: String?
	) {
		if (videoByteArray != null && challenge != null) {
			capturedResults.add(
				SelfieCaptureResult.CachedCapturedVideo(
					"SelfieLiveCapturePro",
					videoByteArray,
					challenge
				)
			)
		}
	}

	override fun VDPhotoSelfieAndChallengeVideoCaptured(
		faceImage: ByteArrayInputStream?,
		photoImage: String?
	) = Unit

	override fun VDPhotoSelfieAndFaceCaptured(
		faceImage: ByteArrayInputStream?,
		photoImage: ByteArrayInputStream?
	) = Unit

	override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(
		faceImage: ByteArrayInputStream?,
		photoImage: ByteArrayInputStream?
	) = Unit

	/**
	 * Does not answer the request; it posts RepeatLiveChallenge through the bridge sender, and
	 * nothing is posted when the sender is null.
	 */
	override fun VDPhotoSelfieChallengeFinishedWithError() {
		bridge.sender?.post("PhotoSelfieChallengeFinishedWithError", RepeatLiveChallenge)
	}

	override fun VDPhotoSelfieFinished(completed: Boolean) {
		if (completed) launch {
			processAndEncodeResultCaptures()
		} else responder.error(ErrorCode2.ErrorCanceled)
	}

	/**
	 * Images become jpeg files and videos become mp4 files; any exception while writing or
	 * serializing replies ErrorDefault instead.
	 */
	private suspend fun processAndEncodeResultCaptures() = try {
		val list: List<Any> = capturedResults.map { thiz ->
			when (thiz) {
				is SelfieCaptureResult.CachedCapturedImage -> {
					val url = createUrl(bytes = thiz.content, extension = "jpeg")
					CapturedImage(thiz.id, url)
				}
				is SelfieCaptureResult.CachedCapturedVideo -> {
					val url = createUrl(bytes = thiz.content, extension = "mp4")
					CapturedImagePro(thiz.id, url, thiz.challenge)
				}
			}
		}
		// Serializing with gson and parsing the result back gives the JSONArray that sendResult
		// takes.
		val jsonArray = JSONArray(gson.toJson(list))
		responder.sendResult(0, jsonArray)
	} catch (e: Exception) {
		responder?.error(ErrorCode2.ErrorDefault)
	}

	/**
	 * Use this function to convert a ByteArray.
	 * @param bytes ByteArray
	 * @param extension String
	 * @return A String containing the file url, "null" if there is none.
	 *
	 * @see WebFile
	 */
	private suspend fun createUrl(
		bytes: ByteArray,
		extension: String
	): String = WebFile
		.from(mApplication, stream = ByteArrayInputStream(bytes), extension = extension)?.url
		.toString()
}
