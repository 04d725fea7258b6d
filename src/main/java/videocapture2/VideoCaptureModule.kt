package videocapture2

import android.app.Application
import android.content.Context
import com.rensatec.videocapture.command.params.LaunchVideoCaptureParams

/**
 * Contract for a pluggable capture module: its version and configuration keys, setup for a launch,
 * and cleanup.
 */
interface VideoCaptureModule {
    val version: String

    fun createCommands(application: Application): ArrayList<String>

    /**
     * Called with the launching command so the module can send results back through it.
     */
    fun initialize(caller: VideoCaptureCommand, context: Context, params: LaunchVideoCaptureParams)

    fun release(application: Application)
}
