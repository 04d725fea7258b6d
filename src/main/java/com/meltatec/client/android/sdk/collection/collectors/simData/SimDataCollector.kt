/*
 * Adapts SingleSimService to ModelCollector, delegating each collection run to the service.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class SimDataCollector(
    private val singleSimService: SingleSimService
) : ModelCollector<StaticCollectionItem>() {

    override fun runCollection() = singleSimService.collectSimDataModel()

    /**
     * Uses the SimData id, separate from the SimExtData id of the multi-SIM collector, and is
     * paired with its own config key below.
     */
    override fun getCollectorID() = CollectorId.SimData
    override fun getConfigKey() = ConfigKey.enableSimDataFeature
    override fun getFriendlyName()="sim_data"
}
