package app.delegate

import android.os.Bundle
import channel.ChannelKey
import channel.ChannelReactions
import alravel.ReceiptAction
import app.fileactions.FileActions
import app.snackbar.SnackbarSpec
import filemanager.FileManagerComponent
import login.viewmodel.LoginGlobalViewModel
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
     * Selector 0: a page's monthly statement (the file operation's path) is downloaded by the file
     * manager. Selector 6: a page's snack bar request (the snack bar channel's payload) shows on
     * the login view model's screen.
     */
    override fun handle(c: Any?, p: Any?) {
        when (selector) {
            0 -> (c as FileManagerComponent).downloadFile(FileActions.Monthly, (p as ReceiptAction.PathAction).path)
            else -> (p as SnackbarSpec).screenSpec()?.let { (c as LoginGlobalViewModel).showSnackbar(it) }
        }
    }
}
