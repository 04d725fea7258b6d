/*
 * Adapts a Kotlin string lambda to an Adobe string callback.
 */
package analytics2

import com.adobe.marketing.mobile.AdobeCallback

class FunctionCallbackAdapter(private val callback: (String) -> Unit) : AdobeCallback<String> {
    override fun call(value: String?) {
        callback.invoke(value!!)
    }
}
