/*
 * Creates one d_2 and one DetectionProcessor, shared process-wide.
 */
package app.update2

import app.detection2.DetectionProcessor
import com.google.android.play.core.appupdate.d_2

object AppUpdateHolder {
    val appUpdateManager = d_2()
    val sharedHelper = DetectionProcessor()
}
