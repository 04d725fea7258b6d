/*
 * Watches activity starts and, when an activity whose simple class name is LoginActivity starts,
 * enqueues a one-time FileRemovalWorker with a folder name as input data and a one-second initial
 * delay.
 */
package app.results

import android.app.Activity
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.rensatec.glomohybrid.base.workers.FileRemovalWorker
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import app.lifecycle5.ActivityLifecycleAdapter as ActivityCallbacks

class LoginActivityCallbacks : ActivityCallbacks() {

    val targetScreen = "LoginActivity"

    override fun onActivityStarted(activity: Activity) {
        // Only the simple name is compared, so a class of that name in any package matches, and
        // each start enqueues a new request.
        if (activity.javaClass.simpleName == targetScreen) {

            activity.application.run {
                val inputData = Data.Builder()
                    .putString("foldername", "glomo_storage")
                    .build()
                val workerRequest = OneTimeWorkRequest.Builder(FileRemovalWorker::class.java)
                    .setInputData(inputData)
                    .setInitialDelay(1.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                    .build()

                WorkManager.getInstance(this)
                    .enqueue(workerRequest)
            }
        }
    }
}
