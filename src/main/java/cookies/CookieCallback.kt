/*
 * Writes name/value cookie pairs for a target URL once a callback fires, then signals completion.
 */
package cookies

import android.webkit.CookieManager
import android.webkit.ValueCallback

internal class CookieCallback(
    private val cookies: List<Pair<String, String>>,
    private val onFinished: () -> Unit,
    private val cookieManager: CookieManager,
    private val target: CookieTarget
) : ValueCallback<Boolean> {

    /**
     * The received Boolean is ignored; onFinished runs only after every pair is set.
     */
    override fun onReceiveValue(value: Boolean?) {
        cookies.forEach {
            cookieManager.setCookie(target.url, "${it.first}=${it.second}")
        }
        onFinished()
    }
}
