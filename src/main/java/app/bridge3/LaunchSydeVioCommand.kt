/*
 * Runs a document capture once camera permission is granted and replies with the captured
 * documents. Each captured image is written to a jpeg WebFile on the main scope, announced to the
 * session as an OnDocumentCaptured event and added to capturedDocuments. The final reply is a JSON
 * array of that list. It goes out from whichever comes later, the successful finish callback or
 * the last pending conversion, and the finished flag and the pendingDocuments counter coordinate
 * the two.
 */
package app.bridge3

import android.Manifest
import errors.ErrorCode2
import app.filesystem.WebFile
import com.rensatec.dcaptureplugin.command.params.LaunchSydeVioParams
import com.rensatec.dcaptureplugin.command.response.CachedCapturedDocument
import com.rensatec.dcaptureplugin.command.response.CapturedDocument
import com.rensatec.dcaptureplugin.command.response.Face
import com.rensatec.dcaptureplugin.command.response.OnDocumentCaptured
import com.rensatec.dcaptureplugin.command.response.OnTimeWithoutPhotoTaken
import com.talbetro.vddocumentcapture.VDSydeVio
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.talbetro.vddocumentcapture.other.VDEnums.VDDocumentType
import zallelix.SydeVioParamsValidator
import talbelia.SydeVioUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import web.handler.PermissionWebHandler
import java.io.ByteArrayInputStream
import java.util.Locale

/**
 * Requests camera permission before capture; results arrive through the IVDSydeVio
 * callbacks on the main scope.
 */
class LaunchSydeVioCommand : PermissionWebHandler<LaunchSydeVioParams>(
        LaunchSydeVioParams::class.java,
        2,
        *arrayOf(Manifest.permission.CAMERA)
), VDSydeVio.IVDSydeVio, CoroutineScope by MainScope() {

    val capturedDocuments = arrayListOf<CapturedDocument>()
    /**
     * This is set when the SDK reports a successful finish with conversions still pending, and
     * reset when the reply is sent so that the reply goes out only once.
     */
    var finished = false
    /**
     * Counts conversions in progress. It is incremented before the suspending file write, so a
     * finish that arrives meanwhile defers the reply to that conversion.
     */
    private var pendingDocuments = 0

    init {
        paramFilter = SydeVioParamsValidator()
    }

    /**
     * A failed finish ends the request with ErrorCanceled; a successful one sets the flag, and
     * the result is sent once no document is still being converted.
     */
    override fun VDSydeVioFinished(success: Boolean) {
        if (!success) {
            responder.error(ErrorCode2.ErrorCanceled)
            return
        }
        // This block and the conversion coroutines all run on the main scope's single thread, so
        // the flag and the counter are never changed concurrently.
        launch {
            finished = true
            // For example, with one document still converting, pendingDocuments is 1, so only
            // finished stays set, and the conversion sends the reply after it decrements the
            // counter to 0.
            if (pendingDocuments == 0) {
                finished = false
                // A failure to serialize or send is reported as ErrorDefault.
                runCatching {
                    responder.sendResult(0, JSONArray(gson.toJson(capturedDocuments)))
                }.onFailure {
                    responder.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }

    override fun onGranted() {
        // Once capture is initialized, the SDK gets the application context rather than the
        // command's own context.
        SydeVioUtils.runIfInitialized(responder) {
            it.initialize(this, mApplication.applicationContext, data.documents, data.configuration)
        }
    }

    /**
     * The stream-based and cut callbacks are empty, and only the ByteArray VDDocumentCaptured
     * overload collects images.
     */
    @Deprecated("Deprecated in Java")
    override fun VDDocumentCaptured(stream: ByteArrayInputStream?, type: VDCaptureType?, documentTypes: List<VDDocumentType?>?) {
    }

    @Deprecated("Deprecated in Java")
    override fun VDDocumentCutCaptured(stream: ByteArrayInputStream?, type: VDCaptureType?, documentTypes: List<VDDocumentType>?) {
    }

    override fun VDTimeWithoutPhotoTaken(time: Int, type: VDCaptureType?) {
        // A null capture type drops the event. Otherwise the enum name is sent together with the
        // time.
        type?.name?.let {
            session.send("OnTimeWithoutPhotoTaken", OnTimeWithoutPhotoTaken(time, it))
        }
    }

    private suspend fun asDocumentCaptured(capturedDocument: CachedCapturedDocument): CapturedDocument {
        val url = createUrl(capturedDocument.content)
        // The face is lowercased under Locale.ROOT, so Face.BACK becomes "back" whatever the
        // device locale.
        return CapturedDocument(url, capturedDocument.flash, capturedDocument.face.name.lowercase(Locale.ROOT), capturedDocument.documentIds)
    }

    private suspend fun createUrl(content: ByteArray): String {
        val inputStream = ByteArrayInputStream(content)
        // The bytes are written as a jpeg WebFile, and the document then carries that file's url
        // instead of the image data.
        val webFile = WebFile.from(mApplication, inputStream, "jpeg")
        return webFile?.url.toString()
    }

    override fun VDDocumentCaptured(content: ByteArray?, type: VDCaptureType?, documents: List<VDDocument>?) {
        // A null document list, type or content throws NullPointerException here, before any
        // coroutine starts.
        val ids = documents!!.map { it.id }
        // Reverse captures map to the back face and both obverse types map to the front face, and
        // all three are marked as taken without flash.
        val cachedCapturedDocument = when (type!!) {
            VDCaptureType.VD_REVERSE_WITHOUT_FLASH -> CachedCapturedDocument(
                    content!!, false, Face.BACK, ids
            )
            VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH -> CachedCapturedDocument(
                    content!!, false, Face.FRONT, ids
            )
        }
        launch {
            pendingDocuments++
            val document = toCapturedDocumentOrSelf(cachedCapturedDocument)
            capturedDocuments.add(document)
            pendingDocuments--
            session.send(
                    "OnDocumentCaptured", OnDocumentCaptured(document)
            )
            // Once the capture flow has finished, all collected documents are sent back
            if (finished && pendingDocuments == 0) {
                finished = false
                this@LaunchSydeVioCommand.launch {
                    runCatching {
                        responder.sendResult(0, JSONArray(gson.toJson(capturedDocuments)))
                    }.onFailure {
                        responder.error(ErrorCode2.ErrorDefault)
                    }
                }
            }
        }
    }

    private suspend fun toCapturedDocumentOrSelf(capturedDocument: CachedCapturedDocument): CapturedDocument =
            asDocumentCaptured(capturedDocument)

    @Deprecated("Deprecated in Java")
    override fun VDDocumentCutCaptured(content: ByteArray?, type: VDCaptureType?, documents: List<VDDocument>?) {
    }
}
