package frida.detection

import app.coroutine.ResultUtil
import app.device2.getIntOrMinusOne
import app.device2.toBooleanResult
import app.network.MiscCodecHelper
import app.result4.getOrThrow
import app.result4.runCatching

/**
 * Keys 0, 1 and 2 map to the path, thread and named-pipe checks, in the order they run.
 */
suspend fun MiscCodecHelper.isFridaCompleteDetected(): HashMap<Int, Boolean> {
    // Each check is wrapped on its own, so a failure in one does not stop the other two from
    // running.
    val isFridaPathFound = ResultUtil.catchingAndLog {
        FridaPathCheck.instance.runCatching()
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }
    val isFridaThreadsFound = ResultUtil.catchingAndLog {
        FridaThreadsCheck.instance.runCatching()
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }
    val isFridaPipesFound = ResultUtil.catchingAndLog {
        FridaNamedPipesCheck.instance.runCatching()
            .getIntOrMinusOne().toBooleanResult().getOrThrow()
    }

    // Callers look results up by these integer keys, so renumbering them changes what each key
    // means.
    return hashMapOf(0 to isFridaPathFound, 1 to isFridaThreadsFound, 2 to isFridaPipesFound)
}
