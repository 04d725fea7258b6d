/*
 * Holds one build fingerprint string and serializes it through buildStatic under the
 * DeviceFingerprint collector's message ID, the same helper the other device models here use.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class DeviceFingerprintModel(val fingerprint: String)
    : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.DeviceFingerprint.messageId, fingerprint)

    }

}
