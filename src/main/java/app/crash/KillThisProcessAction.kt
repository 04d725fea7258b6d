/*
 * Kills this process by PID, then calls System.exit with status 1.
 */
package app.crash

import android.os.Process

suspend fun killThisProcess() {
    Process.killProcess(Process.myPid())
    System.exit(1)
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.", )
}
