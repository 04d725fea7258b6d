package process

import android.app.ActivityManager
import android.content.Context
import processinfo.ProcessInfo

/**
 * Helpers to build process information entities and to collect the running
 * processes that share the current application's user ID.
 */
object ProcessUtils {

    /**
     * Builds a ProcessInfo entity from a process name.
     * 
     * @param processName name of the process
     * @param pid process ID (default 0)
     * @param importance process importance level (default 0)
     * @return a ProcessInfo domain entity
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0
    ): ProcessInfo {
        // Built entities are never marked as the current process here, whatever the name.
        return ProcessInfo.ProcessInfoBuilder().apply {
            this.processName = processName
            this.pid = pid
            this.importance = importance
            this.isCurrentProcess = false
        }.build()
    }

    /**
     * Collects running processes that share the same user ID (UID) as the current application.
     * 
     * @param context application context
     * @return a list of ProcessInfo entities for processes with the same UID
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
        // Processes are matched by UID and the current one by process name, since one app can run
        // several processes.
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list yields an empty result rather than an
        // error.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { processInfo ->
                ProcessInfo.ProcessInfoBuilder().apply {
                    // A running process without a name aborts the whole collection instead of
                    // being skipped.
                    processName = processInfo.processName ?: throw NullPointerException("Null processName")
                    pid = processInfo.pid
                    importance = processInfo.importance
                    isCurrentProcess = processInfo.processName == myProcessName
                }.build()
            }
            .toCollection(ArrayList())
    }
}
