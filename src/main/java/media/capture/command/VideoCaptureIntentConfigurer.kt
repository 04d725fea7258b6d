/*
 * Fills a launch configuration for video recording: it sets the video-capture action and passes
 * the given URI as EXTRA_OUTPUT, the location where the recording is to be written.
 */
package media.capture.command

import android.net.Uri
import android.provider.MediaStore
import androidx.core.os.bundleOf
import app.activityresult.LaunchConfig

class VideoCaptureIntentConfigurer(private val uri: Uri) : (LaunchConfig.LaunchConfigBuilder) -> Unit {
    override fun invoke(builder: LaunchConfig.LaunchConfigBuilder) {
        builder.apply {
            action = MediaStore.ACTION_VIDEO_CAPTURE
            extras = bundleOf(MediaStore.EXTRA_OUTPUT to uri)
        }
    }
}
