package app.landing.sections

import app.callback3.ActionHandler
import app.action2.KoinServiceHolder
import app.util.functional.ValueSupplier

class ContextProviderBinding(provider: KoinServiceHolder) : ValueSupplier<Boolean> {
    /**
     * Evaluates to null, rather than failing, when no ActionHandler is registered.
     */
    val contextProvider: Lazy<ActionHandler?> = lazy { provider.getKoin().getOrNull<ActionHandler>() }
}
