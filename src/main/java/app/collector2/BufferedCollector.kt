/*
 * Buffers messages in a DataQueue that DataQueueManager looks up by collectorID. Producers call
 * addToQueue, and collect() drains the buffer. Subclasses implement start and stop. isStarted is
 * not changed in this class, so startIfNotStarted only skips start() once something else sets it.
 */
package app.collector2

import app.events2.BaseMessage
import app.collector.ConfigKey
import app.collector.DataQueue
import app.collector.DataQueueManager
import org.koin.core.component.KoinScopeComponent

abstract class BufferedCollector<TModel : BaseMessage> : AbstractCollector() {

    private val dataQueueService: DataQueueManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (this is KoinScopeComponent)
            scope.get()
        else
            getKoin().get()
    }
    private fun getDataQueue(): DataQueue = dataQueueService.getDataQueue(collectorID)

    var isStarted: Boolean = false

    fun startIfNotStarted() {
        if (isStarted) return
        start()
    }

    fun addToQueue(collectionItem: TModel) {
        getDataQueue().add(collectionItem)
    }

    /**
     * Holds the queue's monitor while appending and trimming, so a concurrent collect() sees
     * either none or all of the batch.
     */
    fun addToQueue(collectionItems: Collection<TModel>) {
        getDataQueue().apply {
            synchronized(this) {
                elements.addAll(collectionItems)
                trim()
            }
        }
    }

    /**
     * Returns null for an empty queue. Otherwise it copies and clears under one lock, so no item
     * added in between is lost.
     */
    override fun collect(): Collection<BaseMessage>? {
        return when {
            getDataQueue().isEmpty() -> null
            else -> getDataQueue().run {
                synchronized(this) {
                    elements.toList().also {
                        clear()
                    }
                }
            }
        }
    }

    abstract override val configKey: ConfigKey

    abstract fun start()
    abstract fun stop()

    /**
     * Calls stop then start without consulting isStarted.
     */
    fun restart() {
        stop()
        start()
    }
}
