package app.delegate

import android.os.Bundle
import channel.ChannelKey
import channel.ChannelReactions
import app.snackbar.SnackbarSpec
import login.viewmodel.LoginGlobalViewModel
import snackbar.SnackbarSpec as ScreenSnackbar
import io.reactivex.rxjava3.functions.Function
import com.rensatec.component.dm.headers.interceptor.AccessToken

/**
 * Shared implementation of several single-method interfaces; [selector] picks the behaviour
 * of the methods that serve more than one caller.
 */
class SwitchDelegate(@JvmField val selector: Int) : ChannelKey.BundleParser<Any?>, ChannelKey.BundleReader<Any?>,
    Function<Any, Any>, ChannelReactions.Handler<Any?, Any?>, ChannelKey.Transformer<Any?> {

    /**
     * Selector 3: a loading state that the web view's page reports means the page has shown, so the
     * web container's loader can go.
     */
    override fun apply(input: Any): Any = true

    override fun parse(bundle: Bundle): Any? {
        // Selector 12 and every other selector except 9 read the same "type" string.
        when (selector) {
            12 -> {
                return bundle.getString("type")
            }
            9 -> {
                // The value is stored as a double and truncated toward zero, so 1.9 reads as 1,
                // and a missing key reads as 0.
                return bundle.getDouble("enabled", 0.0).toInt()
            }
            else -> {
                return bundle.getString("type")
            }
        }
    }

    /** Selector 10 (the feature flag channel's encoder) wraps the flag in a single-entry map under "value". */
    override fun transform(input: Any?): Any? {
        val enabled = input as Boolean
        return mapOf("value" to enabled)
    }

    /**
     * Returns null when the bundle holds no token under this key.
     */
    override fun read(parcel: Bundle): Any? {
        return parcel.getParcelable<AccessToken>("global-auth-token")
    }


    /**
     * Selector 6: a page's snack bar request (the snack bar channel's payload) shows on the login
     * view model's screen.
     */
    override fun handle(c: Any?, p: Any?) {
        val request = p as SnackbarSpec
        val message = request.message
        (c as LoginGlobalViewModel).showSnackbar(
            if (message != null) ScreenSnackbar.Compose(message, request.duration, request.type)
            else ScreenSnackbar.Button(request.text, request.duration, request.type)
        )
    }
}
