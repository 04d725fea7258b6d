/*
 * Loads the native library in init for every new instance, rethrowing any load failure, then
 * exposes four native checks that each return an integer code.
 */
package com.rensatec.ethermobilesdk.rennemex.native_

import app.coroutine.Instances
import app.result4.getOrThrow
import app.result4.runCatching

internal class RenneMexNative {

    init {
        Instances
        runCatching { System.loadLibrary(LIB_NAME) }.getOrThrow()
    }

    external fun isFridaNamedPipesDetected(): Int

    external fun isFridaPathDetected(): Int

    external fun isFridaThreadsDetected(): Int

    external fun isMagiskPresentNative(): Int

    companion object {
        private const val LIB_NAME = "rennemex"
    }
}
