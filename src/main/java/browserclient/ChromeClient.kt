package browserclient

import android.app.Activity
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData

/**
 * The in-app browser's chrome client: the page's load progress on [responseCallback], and the
 * page's requests for the web resources that the request allowed ([permissions]), granted while
 * the screen's [activity] is set.
 */
class ChromeClient : WebChromeClient() {

    var activity: Activity? = null

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    var permissions: Array<String> = emptyArray()

    val responseCallback = MutableLiveData<Int>()

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        responseCallback.value = newProgress
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val granted = request.resources.filter { it in permissions }
        if (activity == null || granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }
}
