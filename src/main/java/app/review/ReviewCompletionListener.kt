/*
 * Resumes a suspended coroutine when a Play Services task completes: Success on success, otherwise
 * Error.
 */
package app.review

import app.result4.Result2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ReviewCompletionListener<TResult>(
    private val continuation: Continuation<Result2<Unit>>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            continuation.resume(Result2.Success(Unit))
        } else {
            // The task's exception becomes the cause of a new Throwable.
            continuation.resume(Result2.Error(Throwable(task.exception)))
        }
    }

}
