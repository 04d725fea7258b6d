/*
 * Defines the base for collectors that return batches of BaseMessage from collect(). Subclasses
 * supply the config key, id and name, and may override the no-op configure hook. contextIDCache is
 * resolved from Koin on first use: from the collector's own scope when it is a KoinScopeComponent,
 * otherwise from the root scope.
 */
package app.collector2

import app.events2.BaseMessage
import app.collector.CollectorId
import app.collector.ConfigKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.configuration.ConfigurationRepository
import app.context.ContextIdCache
import java.util.concurrent.atomic.AtomicLong

abstract class AbstractCollector : KoinComponent {
    private var iExternalCollector = false

    abstract val configKey: ConfigKey

    open val isSupported: Boolean = true

    abstract val collectorID: CollectorId

    abstract fun collect(): Collection<BaseMessage>?
    abstract val friendlyName: String

    open fun configure(configurationRepository: ConfigurationRepository) {

    }

    open fun getIExternalCollector(): Boolean = iExternalCollector


    val contextIDCache: ContextIdCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (this is KoinScopeComponent)
            scope.get()
        else
            getKoin().scopeRegistry.rootScope.get()
    }

    /**
     * Each read advances a counter shared by every collector, so two reads yield two ids (0, then
     * 1).
     */
    val currentEventId: Long
        get() = eventSequence.getAndAdd(1)

    companion object {
        // Exposes the counter as a static field to Java callers.
        @JvmField
        val eventSequence = AtomicLong()
    }
}
