/*
 * Drives the registered collectors through their lifecycle. PrimaryButton decides which collectors
 * are enabled and starts or stops them, while DataHarvester is started or stopped alongside.
 * applyConfigurations drops disabled collectors from the registry and the control board and
 * configures the rest. startNewSessionCollection also marks every enabled collector pending on the
 * CollectionControlBoard. Only BufferedCollector instances are ever started or stopped, and pause
 * behaves exactly like stop.
 */
package com.meltatec.client.android.sdk.collection

import app.collector.CollectionMode
import app.collector.CollectorRegistry
import app.collector.PrimaryButton
import app.collector2.AbstractCollector
import app.collector2.BufferedCollector
import configuration.ConfigurationRepository

class CollectionOrchestrator(
  private val collectorService: PrimaryButton,
  private val collectorRepository: CollectorRegistry,
  private val collectionControlBoard: CollectionControlBoard,
  private val dataHarvester: DataHarvester,
  private val configurationRepository: ConfigurationRepository
) {

  fun applyConfigurations() {
    // Disabled collectors are gathered first and removed after the loop, so the registry's
    // collection is not changed while it is being iterated.
    val collectorIdsToDelete = mutableListOf<AbstractCollector>()
    // Disabled collectors are stopped and removed; enabled ones get the current configuration
    collectorRepository.collectors.forEach { collector ->
      if (!collectorService.isEnabled(collector)) {
        if (collector is BufferedCollector) {
          collectorService.stopCollector(collector)
        }
        collectorIdsToDelete.add(collector)
      } else {
        collector.configure(configurationRepository)
      }
    }
    collectorIdsToDelete.forEach { disabledCollector ->
      collectionControlBoard.unregister(disabledCollector.collectorID)
      collectorRepository.remove(disabledCollector)
    }
  }

  fun pause() {
    stop()
  }

  fun resume() {
    collectorRepository.collectors.forEach { collector ->
      if (collector is BufferedCollector && collectorService.isEnabled(collector)) {
        collectorService.startCollector(collector)
      }
    }
    dataHarvester.start()
  }

  fun startImmediateCollection() {
    val collectors =
      collectorRepository.collectors
        .asSequence()
        .filter {
          // Only continuous-mode collectors start here, and unlike startNewSessionCollection
          // nothing is marked pending and the harvester is not started.
          it is BufferedCollector &&
            collectorService.isEnabled(it) &&
            it.collectorID.mode == CollectionMode.Continuous
        }
        .map { it as BufferedCollector }
    collectors.forEach { collector -> collectorService.startCollector(collector) }
  }

  fun startNewSessionCollection() {
    collectorRepository.collectors.forEach { collector ->
      if (collectorService.isEnabled(collector)) {
        if (collector is BufferedCollector) {
          collectorService.startCollector(collector)
        }
        collectionControlBoard.markPending(collector.collectorID)
      }
    }
    dataHarvester.start()
  }

  fun stop() {
    collectorRepository.collectors.forEach { collector ->
      if (collector is BufferedCollector) {
        collectorService.stopCollector(collector)
      }
    }
    dataHarvester.stop()
  }
}
