/*
 * Holds a SIM type and per-SIM models, serializing them as a two-element array [type value, nested
 * per-SIM arrays] that buildStatic wraps under the SimExtData id.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MultiSimDataModel(
    val simType: SimType,
    val simDataList: List<SimDataModel> = mutableListOf() ):StaticCollectionItem() {

    internal fun dataListToJsonArray(): JSONArray {
        // List<SimDataModel> -> JSONArray
        val simListJsonArray = JSONArray()
        // The order of simDataList is kept, and the default empty list yields an empty nested
        // array rather than an omitted element.
        for (simData in simDataList) { simListJsonArray.put(simData.toJSONArray())}
        return simListJsonArray
    }

    override fun toJSONArray(): JSONArray {
        val multiSimDataJsonArray = JSONArray()
        multiSimDataJsonArray.put(simType.value)
        multiSimDataJsonArray.put(dataListToJsonArray())
        return buildStatic(CollectorId.SimExtData.id(), multiSimDataJsonArray)
    }
}
