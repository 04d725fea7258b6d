package com.meltatec.client.android.sdk.collection

import app.collector.CollectorId

/**
 * This is a group that contains information about data collectors' collection states
 */
class CollectionControlBoard {
  /**
   * A set, so marking a collector pending twice keeps one entry.
   */
  private val pendingCollection = HashSet<CollectorId>()

  /**
   * Returns a snapshot copy, so callers may iterate while markers change without touching the live
   * set.
   */
  val pending: Collection<CollectorId>
    get() = pendingCollection.toList()

  fun unregister(collectorID: CollectorId) {
    pendingCollection.remove(collectorID)
  }

  fun markPending(collectorID: CollectorId) {
    pendingCollection.add(collectorID)
  }

  fun markCompleted(collectorID: CollectorId) {
    pendingCollection.remove(collectorID)
  }
}
