package events2

import channel.ChannelReactions
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor

/**
 * One handler for several channels' reactions; the selector picks the action, and owner and value
 * are cast to the types that action expects. The other selectors' actions stand in
 * ScreenEventHandler.2.kt (their owners are not in the build yet).
 */
class ScreenEventHandler(val selector: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (selector) {
            1 -> {
                // The anonymous token is no longer needed: the headers interceptor drops the
                // tokens it holds for the GLOMO and TENANT endpoints.
                val interceptor = c as AccessTokenInterceptor
                interceptor.clearToken("GLOMO")
                interceptor.clearToken("TENANT")
            }
        }
    }
}
