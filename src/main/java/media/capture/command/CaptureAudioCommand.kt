/*
 * Records audio with whichever app handles the sound-recording intent, and answers a web request
 * with the recording as a Base64 string. dispatch checks that an activity is present and that an
 * app resolves the intent, then starts that app through a ResultLauncher. The launcher's callback
 * does the remaining work. It looks up the file path behind the returned content URI, encodes and
 * deletes the file when it lies outside the app's data directory, and sends the encoded text or an
 * error through the request's ResultSender. Exceptions during the lookup or encoding are logged
 * and end as the audio capture error.
 */
package media.capture.command

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import app.activityresult.ActivityResult
import app.activityresult.ResultLauncher
import app.plugin.ResultSender
import app.size.MediaFiles
import capture.CaptureError
import errors.ErrorCode2
import eventlog.EventLog
import eventlog.EventLogLevel
import eventlog.EventLogger
import java.io.File
import logging.Logger
import web.handler.BaseWebHandler

class CaptureAudioCommand(payloadType: Class<Void?>, payloadAdapter: Int) :
    BaseWebHandler<Void?>(payloadType, payloadAdapter) {

    private var pendingCallback: ResultSender? = null

    override fun dispatch(request: Void?, callback: ResultSender) {
        pendingCallback = callback
        // The result lambda answers through this captured local, not through the pendingCallback
        // field.
        val requestCallback = callback

        // The provider is queried here for the launch and again in the result callback, which uses
        // whatever activity is present when the result arrives.
        val activityOptional = bridge.activityProvider!!
        if (!activityOptional.isPresent()) {
            callback.error(ErrorCode2.ErrorNotAvailable)
            return
        }
        val activity = activityOptional.get() as Activity

        Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION).also { intent ->
            when (intent.resolveActivity(activity.packageManager)) {
                // When no installed app resolves the intent, the request fails with the
                // audio-application error and nothing is launched.
                null -> callback.error(CaptureError.ErrorApplicationAudio)
                else -> ResultLauncher().apply {
                    configure { action = intent.action }
                    this.callback = { result ->
                        when (result) {
                            is ActivityResult.Success -> {
                                val resultOptional = bridge.activityProvider!!
                                if (!resultOptional.isPresent()) {
                                    requestCallback.error(ErrorCode2.ErrorNotAvailable)
                                } else {
                                    val currentActivity = resultOptional.get() as Activity

                                    // When the result intent carries no data URI, no lookup
                                    // happens and the request ends with the capture-audio error.
                                    val contentUri = result.data.data
                                    val audioPath: String? = if ((contentUri != null)) {
                                        var base64Value: String? = null
                                        try {
                                            val childPath: String? = currentActivity.contentResolver
                                                .query(contentUri, null, null, null, null)
                                                ?.use { cursor ->
                                                    cursor.moveToFirst()
                                                    // Reads the DATA column of the first row, the
                                                    // recording's file path; a query that returns no
                                                    // cursor leaves childPath null.
                                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                                }

                                            val file = File(childPath ?: "")
                                            // Only a file outside the application's data directory
                                            // is encoded and deleted; a file inside it leaves
                                            // base64Value null, which is reported as the capture
                                            // error below.
                                            if (!isInsideAppData(currentActivity, file)) {
                                                base64Value = MediaFiles.encodeFileBase64(file)
                                                file.delete()
                                            }
                                        } catch (e: Exception) {
                                            val message = e.message
                                            // The logger is configured once, on first use
                                            if (!EventLog.initialized) {
                                                EventLog.INSTANCE = EventLogger().also {
                                                    it.settings().eventListenerLevel = EventLogLevel.FULL
                                                }
                                                EventLog.initialized = true
                                            }
                                            Logger.logError("g0", message, null)
                                        }
                                        base64Value
                                    } else null

                                    if (audioPath != null) {
                                        requestCallback.sendResult(0, audioPath)
                                    } else {
                                        requestCallback.error(CaptureError.ErrorCaptureAudio)
                                    }
                                }
                            }

                            else -> requestCallback.error(CaptureError.ErrorCaptureCancelled)
                        }
                    }
                }.launch(activity)
            }
        }
    }

    private fun isInsideAppData(activity: Activity, file: File): Boolean {
        // Both sides are canonicalized so symbolic links and ".." segments are resolved before the
        // prefix test; Path.startsWith compares whole name elements, so a sibling directory whose
        // name merely begins with the data directory's name does not match.
        val dataDir = File(activity.applicationInfo.dataDir).canonicalFile.toPath()
        return file.canonicalFile.toPath().startsWith(dataDir)
    }
}
