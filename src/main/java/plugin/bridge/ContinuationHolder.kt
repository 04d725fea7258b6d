/*
 * Pairs a suspended continuation with a flag, so the reply path and the error path together resume
 * it only once.
 */
package plugin.bridge

import app.result.Result2
import kotlin.coroutines.Continuation

class ContinuationHolder(val continuation: Continuation<Result2<*>>) {
    var resumed = false
}
