/*
 * Holds one library version string and serializes it via buildStatic under the LibraryVersion key.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class LibraryVersionModel(val libraryVersion: String) : StaticCollectionItem() {

    /**
     * Same ID whose key toJSONArray passes to buildStatic.
     */
    fun getCollectorID() = CollectorId.LibraryVersion

    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.LibraryVersion.key(), libraryVersion)

}
