/*
 * Function object that resumes the held continuation with a Result2 the first time it is invoked
 * and ignores every later call.
 */
package plugin.bridge

import app.result.Result2

class ResumeCallback(private val holder: ContinuationHolder): (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        if (!holder.resumed) {
            holder.resumed = true
            holder.continuation.resumeWith(Result.success(result))
        }
    }
}
