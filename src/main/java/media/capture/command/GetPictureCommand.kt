/*
 * Obtains a picture from the gallery or the camera, runs it through a scale, transform and
 * compress pipeline, and answers a web request with Base64 text or a JSON description of the file.
 * dispatch stores the params and ResultSender in fields and launches the matching activity.
 * handleCaptureResult, called by the launcher, reads those fields later on the main scope and
 * resolves the source to a TempFileUri through uriOf on the IO dispatcher. The picture field holds
 * the camera target or the gallery copy between launch and result, and clearPending deletes that
 * file and resets all three fields. A new dispatch overwrites these fields.
 */
package media.capture.command

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.os.bundleOf
import app.activityresult.ActivityResult
import app.activityresult.ResultLauncher
import app.image.GrayscaleImageTransformer
import app.image.ImageTransformer
import app.image.MonochromeImageTransformer
import app.plugin.ResultSender
import app.scaling.AreaScaler
import app.scaling.BitmapScaler
import app.scaling.NoOpScaler
import app.scaling.WidthScaler
import app.size.MediaFiles
import capture.CaptureError
import compression.ImageCompressor
import errors.ErrorCode2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.image.BitmapExtractor
import media.image.ImagePipeline
import media.image.UriHandler
import media.temp.TempFileType
import media.temp.TempFileUri
import org.json.JSONObject
import pictureparams.PictureParams
import pictureparams.PictureParamsAdapter
import web.handler.BaseWebHandler

class GetPictureCommand :
    BaseWebHandler<PictureParams>(
        PictureParams::class.java,
        PictureParamsAdapter()
    ) {

    /**
     * Result handling starts on the main thread; file and pipeline work is switched to
     * Dispatchers.IO inside each coroutine.
     */
    private val scope = MainScope()
    private var pendingCallback: ResultSender? = null
    private var picture: TempFileUri? = null
    private var params: PictureParams? = null

    override fun dispatch(params: PictureParams, callback: ResultSender) {
        val activityOptional = bridge.activityProvider!!
        if (!activityOptional.isPresent()) {
            callback.error(ErrorCode2.ErrorNotAvailable)
            return
        }

        // Params and callback are stored for the asynchronous result handler; an unknown source
        // is reported as a malformed parameter and clears them.
        this.params = params.also { pendingCallback = callback }

        // The source must be exactly "gallery" or "camera"; the match is case-sensitive.
        when (params.source) {
            "gallery" -> {
                val activity = activityOptional.get() as Activity
                ResultLauncher().apply {
                    configure {
                        action = Intent.ACTION_GET_CONTENT
                        type = "image/*"
                    }
                    this.callback = { result -> handleCaptureResult(result) }
                }.launch(activity)
            }

            "camera" -> {
                val activity = activityOptional.get() as Activity
                // The capture target is created before launch and passed as EXTRA_OUTPUT; on
                // success uriOf returns this same object rather than anything from the result
                // intent.
                picture = MediaFiles.createCaptureUri(activity, TempFileType.Image)
                ResultLauncher().apply {
                    configure {
                        action = MediaStore.ACTION_IMAGE_CAPTURE
                        extras = bundleOf(MediaStore.EXTRA_OUTPUT to picture?.uri)
                    }
                    this.callback = { result -> handleCaptureResult(result) }
                }.launch(activity)
            }

            else -> {
                callback.error(ErrorCode2.ErrorMalformedParam)
                pendingCallback = null
                this.params = null
            }
        }
    }

    private fun handleCaptureResult(result: ActivityResult) {
        when (result) {
            is ActivityResult.Success -> {
                scope.launch {
                    // The source is read from params when the coroutine runs; the !! expects
                    // params to be set, as dispatch left it.
                    val source = params?.source!!
                    // Without a resolved file the request state is left as it is
                    val tmpUri: TempFileUri = withContext(Dispatchers.IO) { uriOf(source, result.data) }
                        ?: run {
                            pendingCallback?.error(CaptureError.ErrorCapturePicture)
                            return@launch
                        }

                    val pictureParams = params!!
                    // "maxWeight" and "knownSide" require scaleValue; a null value is reported as
                    // a malformed parameter.
                    val scaler: BitmapScaler = when (pictureParams.scaleMode) {
                        "maxWeight" -> pictureParams.scaleValue?.let { AreaScaler(it) }
                        "knownSide" -> pictureParams.scaleValue?.let { WidthScaler(it) }
                        else -> NoOpScaler
                    } ?: run {
                        pendingCallback?.error(ErrorCode2.ErrorMalformedParam)
                        clearPending()
                        return@launch
                    }

                    // A scaleMode other than the two named ones, null included, selects NoOpScaler
                    // and needs no scaleValue.
                    val bitmapExtractor = BitmapExtractor(resizer = scaler)

                    // A grayscale or monochrome flag that is null or false adds nothing; when both
                    // are true, the grayscale transformer is added first.
                    val transformations = mutableListOf<ImageTransformer>()

                    // Add conditional transformations based on parameters
                    params?.grayscale?.takeIf { it }?.let {
                        transformations.add(GrayscaleImageTransformer())
                    }
                    params?.monochrome?.takeIf { it }?.let {
                        transformations.add(MonochromeImageTransformer())
                    }

                    // A missing quality defaults to 100.
                    val quality = params?.quality ?: 100

                    // toFile is the same temp file the picture was read from, and that file's
                    // name, size, extension and path are what the JSON reply reports.
                    val compressor = ImageCompressor(toFile = tmpUri.file, quality = quality)
                    val pipeline = ImagePipeline(
                        extractor = bitmapExtractor,
                        transformations = transformations.toMutableList(),
                        compressor = compressor
                    )
                    val imageBase64: String? = withContext(Dispatchers.IO) {
                        pipeline.execute(mApplication, tmpUri)
                    }

                    // A null pipeline result is reported as the capture error, and the request
                    // state is still cleared below.
                    if (imageBase64 == null) {
                        pendingCallback?.error(CaptureError.ErrorCapturePicture)
                    } else {
                        // A null or true returnBase64 with a returnFileInfo that is not true sends
                        // bare Base64. A true returnFileInfo sends JSON, which includes fileBase64
                        // unless returnBase64 is explicitly false. A false returnBase64 with a
                        // returnFileInfo that is not true is reported as malformed. Example:
                        // returnBase64=false and returnFileInfo=true give JSON with name, size,
                        // extension and path only.
                        val returnBase64 = params?.returnBase64 ?: true
                        if (returnBase64 && params?.returnFileInfo != true) {
                            pendingCallback?.sendResult(0, imageBase64)
                        } else if (params?.returnFileInfo == true) {
                            pendingCallback?.let { sender ->
                                val payload = JSONObject().apply {
                                    put("name", tmpUri.file.name)
                                    put("size", tmpUri.file.length())
                                    put("extension", tmpUri.file.extension)
                                    put("path", tmpUri.file.path)
                                    if (params?.returnBase64 != false) {
                                        put("fileBase64", imageBase64)
                                    }
                                }
                                sender.sendResult(0, payload)
                            }
                        } else {
                            pendingCallback?.error(ErrorCode2.ErrorMalformedParam)
                        }
                    }

                    // picture holds the same object as tmpUri, so this deletes the file just
                    // processed and resets the request fields.
                    clearPending()
                }
            }

            is ActivityResult.Failure -> {
                // A Failure result answers with the canceled error and clears the request without
                // running the pipeline.
                pendingCallback?.error(ErrorCode2.ErrorCanceled)
                clearPending()
            }
        }
    }

    /** Deletes the temp picture file, if any, and forgets the answered request's callback and params. */
    private fun clearPending() {
        picture?.also {
            if (it.file.exists()) it.file.delete()
            picture = null
        }
        pendingCallback = null
        params = null
    }

    private suspend fun uriOf(label: String, intent: Intent?): TempFileUri? {
        return when (label) {
            "gallery" -> {
                // For a gallery pick, UriHandler turns the content URI into a TempFileUri that is
                // stored in picture so that clearPending can delete it; a missing intent or data
                // URI yields null.
                picture =
                    intent?.data?.let { withContext(Dispatchers.IO) { UriHandler().execute(mApplication, it) } }
                picture
            }

            "camera" -> picture
            else -> null
        }
    }
}
