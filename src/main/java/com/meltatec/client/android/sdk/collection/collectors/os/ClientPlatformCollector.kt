/*
 * Turns the manufacturer and model from BuildInfo into one platform label inside a
 * ClientPlatformModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class ClientPlatformCollector(private val buildInfo: BuildInfo) : ModelCollector<ClientPlatformModel>() {

    override val collectorID: CollectorId = CollectorId.ClientPlatform

    override fun runCollection(): ClientPlatformModel {
        val manufacturer = buildInfo.manufacturer
        val model: String = buildInfo.model
        // Prepend the manufacturer only if the model does not already start with it
        // (case-sensitive): "Maker" and "Z5" give "Maker Z5", while model "Maker Z5" stays
        // unchanged.
        val platform = if (!model.startsWith(manufacturer)) "$manufacturer $model" else model
        return ClientPlatformModel(platform)
    }

    override fun getConfigKey() = ConfigKey.enablePlatformFeature

    override fun getFriendlyName() = "client_platform"
}
