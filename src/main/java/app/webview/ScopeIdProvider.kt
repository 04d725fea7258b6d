/*
 * Each invocation returns fresh Koin parameters holding only the captured scope ID.
 */
package app.webview

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ScopeIdProvider(private val scopeId: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(scopeId)
}
