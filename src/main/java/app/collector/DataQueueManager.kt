/*
 * Fetches a collector's DataQueue from the repository, supplying the factory to build new queues.
 */
package app.collector

class DataQueueManager(
    val dataQueueFactory: TrackerDefinition,
    val dataQueueRepository: AnalyticsDefinition
) {
    fun getDataQueue(collectorID: CollectorId): DataQueue {
        return dataQueueRepository.getOrCreateDataQueue(collectorID) {
            dataQueueFactory.create()
        }
    }
}
