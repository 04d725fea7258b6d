/*
 * Suspends for as long as the worker's status flow keeps running. It collects each connection
 * event into lowConnection.
 */
package login.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import network.connection.ConnectionSpeed
import network.connection.ConnectionStatusEvent
import login.WorkerFlowSource

internal suspend fun LoginGlobalViewModel.CheckConnectionCoroutine() {
    (this.workerFlowSource.value as WorkerFlowSource).worker.observeStatus(100).collect(
        object : FlowCollector<ConnectionStatusEvent> {
            override suspend fun emit(value: ConnectionStatusEvent) {
                // Set on every event, so the flag shows only the latest reading: true for LOW
                // speed, false for any other speed.
                this@CheckConnectionCoroutine.lowConnection.value =
                    value.speed == ConnectionSpeed.LOW
            }
        }
    )
}
