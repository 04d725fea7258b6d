/*
 * Holds collectors in a thread-safe map keyed by CollectorId and returns them by id or as a group.
 */
package app.collector

import app.collector2.AbstractCollector
import com.meltatec.android.commonsdk.collection.exceptions.CollectorNotFoundException
import java.util.concurrent.ConcurrentHashMap

class CollectorRegistry {

    @JvmField
    val collectors = ConcurrentHashMap<CollectorId, AbstractCollector>()

    @Throws(CollectorNotFoundException::class)
    fun getCollector(collectorID: CollectorId): AbstractCollector {
        val collector = collectors[collectorID]
        // An unknown id throws instead of returning null, so callers never get a null collector.
        collector ?: throw CollectorNotFoundException("Collector $collectorID not found")
        return collector
    }

    fun getCollectors(): Collection<AbstractCollector> {
        // This is a live view of the map, not a copy.
        return collectors.values
    }
}
