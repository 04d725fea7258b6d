package app.runner

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.services.ServiceLocator

/**
 * Runs the device commands: each is queued on the main thread and gets the device services of
 * the application, made once.
 */
object CommandRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var services: Pair<Application, ServiceLocator>? = null

    fun sendCommand(application: Application, command: (ServiceLocator) -> Unit) {
        mainHandler.post {
            val locator = services?.takeIf { it.first === application }?.second
                ?: ServiceLocator(application).also { services = application to it }
            command(locator)
        }
    }
}
