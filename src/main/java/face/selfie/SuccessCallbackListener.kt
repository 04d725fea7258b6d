/*
 * Forwards each successful task result, untyped, to the given lambda.
 */
package face.selfie

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackListener(private val callback: (result: Any?) -> Unit) : OnSuccessListener<Any?>
{
    override fun onSuccess(result: Any?)
    {
        callback.invoke(result)
    }
}
