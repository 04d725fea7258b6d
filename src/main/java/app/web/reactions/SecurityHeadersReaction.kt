/*
 * Passes signed headers to the security component: the event data, a string map, goes through
 * changeHeaders before the interceptor's semaphore is released.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import app.security.interceptor.SecurityComponent

class SecurityHeadersReaction<C, P>: ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val headers = eventData as Map<String, String>
        val component = viewModelRaw as SecurityComponent
        component.changeHeaders(headers)
        // Let the interceptor waiting for the signed headers continue
        val semaphore = component.securityInterceptor.semaphore
        semaphore.release()
    }
}
