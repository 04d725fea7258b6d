/*
 * WorkManager job that deletes a named folder under the app's private files directory and succeeds
 * only when the recursive delete returns true.
 */
package com.rensatec.glomohybrid.base.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.filesource.deleteRecursively
import java.io.File

class FileRemovalWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        (inputData.keyValueMap["foldername"] as? String)?.let { folderName ->
            val folder = File(context.filesDir, folderName)

            // Only a folder that exists and holds files is removed
            if (!folder.listFiles().isNullOrEmpty()) {
                // An exception thrown by the delete is caught here and ends as failure, so the
                // worker does not crash.
                val result = runCatching {
                    deleteRecursively(folder)
                }

                if (result.isSuccess) {
                    return if (result.getOrThrow()) Result.success() else Result.failure()
                }
            }
        }

        // Reached when the name is missing or not a String, when the folder is absent or empty, or
        // when the delete throws.
        return Result.failure()
    }
}
