package app.landing.sections

import app.callback3.ActionHandler
import app.action2.KoinServiceHolder
import app.util.functional.ValueSupplier

class ContextProviderBinding(provider: KoinServiceHolder) : ValueSupplier<Boolean> {
    /**
     * Evaluates to null, rather than failing, when no ActionHandler is registered.
     */
    internal val contextProvider: Lazy<ActionHandler?> = lazy { provider.getKoin().getOrNull<ActionHandler>() }

    /** Whether the registered ActionHandler is ready; false when none is registered. */
    override fun get(): Boolean = contextProvider.value?.isReady() == true
}
