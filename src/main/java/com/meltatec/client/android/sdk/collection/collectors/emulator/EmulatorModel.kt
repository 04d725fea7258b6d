/*
 * Wraps one emulator flag as a static collection item, serialized through buildStatic under the
 * Emulator collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.emulator

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class EmulatorModel(val isEmulator: Boolean) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.Emulator.key(), isEmulator)
}
