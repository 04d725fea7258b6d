/*
 * Ends a pending security operation without new headers by clearing the component's additional
 * option and then releasing the interceptor's semaphore.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import app.security.interceptor.SecurityComponent

class ReleaseSecurityInterceptorReaction<C, P> : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val component = viewModelRaw as SecurityComponent
        component.clearAdditionalOption()
        // Let the interceptor waiting for the security operation continue
        val semaphore = component.securityInterceptor.semaphore
        semaphore.release()
    }
}
