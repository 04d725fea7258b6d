/*
 * Adapts a Runnable to a failure listener, ignoring the exception it receives.
 */
package face.selfie

import com.google.android.gms.tasks.OnFailureListener

internal class FailureObjectListener(private val failureAction: Runnable) : OnFailureListener
{
    override fun onFailure(e: Exception)
    {
        failureAction.run()
    }
}
