/*
 * Holds a media recorder with its optional temp-file target and a recording flag.
 */
package audio.recorder

import android.media.MediaRecorder
import media.temp.TempFileUri

class AudioRecorderHolder(index: Int) {
    val recorder: MediaRecorder = MediaRecorder()
    var settings: TempFileUri? = null
    var recording: Boolean = false
}
