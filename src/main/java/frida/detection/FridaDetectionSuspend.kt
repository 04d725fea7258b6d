/*
 * Runs three Frida checks in a fixed order (path, threads, named pipes) and returns their wrapped
 * results in a map keyed 0, 1 and 2 in that order.
 */
package frida.detection

import app.coroutine.catchingAndLog
import app.result4.Result2
import app.device2.getIntOrMinusOne
import app.device2.toBooleanResult
import app.network.MiscCodecHelper
import app.result4.getOrThrow
import app.result4.runCatching

suspend fun MiscCodecHelper.isFridaCompleteDetected(): HashMap<Int, Result2<Boolean>> {
    // Each check uses the same chain: runCatching invokes the shared check instance, and the Int
    // passes through getIntOrMinusOne and toBooleanResult inside catchingAndLog.
    val isFridaPathFound = catchingAndLog {
        runCatching(FridaPathCheck.instance)
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }
    val isFridaThreadsFound = catchingAndLog {
        runCatching(FridaThreadsCheck.instance)
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }
    val isFridaPipesFound = catchingAndLog {
        runCatching(FridaNamedPipesCheck.instance)
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }

    return hashMapOf(0 to isFridaPathFound, 1 to isFridaThreadsFound, 2 to isFridaPipesFound)
}
