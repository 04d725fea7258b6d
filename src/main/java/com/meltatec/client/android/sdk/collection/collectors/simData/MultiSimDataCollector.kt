/*
 * Adapts MultiSimService to ModelCollector, handing each collection run straight to the service
 * and adding no logic of its own.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class MultiSimDataCollector(
    private val multiSimService: MultiSimService
) : ModelCollector<StaticCollectionItem>() {

    override fun runCollection() = multiSimService.collectMultiSimDataModel()

    /**
     * Matches the id that MultiSimDataModel passes to buildStatic, so keep both in step when
     * changing either.
     */
    override fun getCollectorID() = CollectorId.SimExtData
    override fun getConfigKey() = ConfigKey.enableMultiSimDataFeature
    override fun getFriendlyName()="sim_ext_data"
}
