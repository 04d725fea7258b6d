/*
 * Builds the security component from a resolved worker and sets the parameters resolved under its
 * named qualifier before returning it.
 */
package app.di7

import app.security.interceptor.SecurityComponent
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val SecurityInterceptorDefinition: Definition<SecurityComponent> = {
    val currentDefinition = SecurityComponent(worker = get()).also {
        it.setParams(get(named("component-ic-security-security-interceptor")))
    }
    currentDefinition
}
