package app.command

import web.handler.BaseWebHandler

/**
 * Base of the device commands that read the device through [app.runner.CommandRunner]; the
 * parameter type is given as the class that the command's factory passes.
 */
@Suppress("UNCHECKED_CAST")
abstract class DeviceCheckCommand<T>(type: Class<*>, mode: Int) : BaseWebHandler<T>(type as Class<T>, mode)
