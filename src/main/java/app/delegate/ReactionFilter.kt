package app.delegate

import android.os.Bundle
import channel.ChannelKey
import com.rensatec.component.dm.headers.interceptor.AccessToken

class ReactionFilter(
    val kind: Int,
) : ChannelKey.BundleParser<Any?> {
    override fun parse(bundle: Bundle): Any? =
        when (kind) {
            // A missing "token" or "type" entry leaves that field null, because Bundle.getString
            // returns null for absent keys.
            6 ->
                AccessToken(
                    bundle.getString("token"),
                    bundle.getString("type"),
                    null,
                    "GLOMO",
                )
            else ->
                bundle.getString("transaction")
        }

}
