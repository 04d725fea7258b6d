package androidx.camera.core

import android.os.Bundle
import channel.ChannelKey
import channel.ChannelReactions
import io.reactivex.rxjava3.functions.BiFunction
import app.web.WebBridge
import login4.LoginManager
import com.rensatec.component.dm.headers.interceptor.AccessToken

/**
 * The merged channel strategy that the app's channel objects name b0_2 (no file holds it), in the
 * roles those channels give it: as an encoder it hands the page the auth-token channel's token as
 * that channel's decoder reads it back (token and type); as a decoder it reads the page's "value"
 * string, as the dynamic-module channels' other decoder does; as a reaction (the landing page's
 * anonymous-token chain) it has the login component start an anonymous session (as the web
 * screen's reaction 3 to its activity's back, the web content goes back a page); as the web
 * container's zipper (IxleNiaView's loader) it keeps the page's state once the hide delay is over.
 */
class b0_2(val kind: Int) : ChannelKey.Transformer<Any?>, ChannelKey.BundleParser<Any?>,
    ChannelReactions.Handler<Any?, Any?>, BiFunction<Any, Any, Any> {

    override fun transform(value: Any?): Any =
        (value as AccessToken).let { mapOf("token" to it.token, "type" to it.type) }

    override fun parse(bundle: Bundle): Any? = bundle.get("value") as String

    override fun handle(c: Any?, p: Any?) = when (kind) {
        3 -> (c as WebBridge).webView.let { if (it.canGoBack()) it.goBack() }
        else -> (c as LoginManager).anonymousLogin()
    }

    override fun apply(delayTick: Any, pageState: Any): Any = pageState
}
