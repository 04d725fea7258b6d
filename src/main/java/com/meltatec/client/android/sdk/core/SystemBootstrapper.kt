/*
 * Maps disabled BCCollectorIDs to internal ids and drops those named in externalCollectorsNames,
 * so external collectors cannot be disabled this way.
 */
package com.meltatec.client.android.sdk.core

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.mapExternalToInternalCollectorsIds
import com.meltatec.client.android.sdk.contract.BCCollectorID
import logging.Logger

internal fun List<BCCollectorID>.filterNotOverlapping(externalCollectorsNames: List<String>): List<CollectorId> =
        mapExternalToInternalCollectorsIds().filter {
            // The name match is exact and case-sensitive; each dropped id logs one warning.
            val contains = it.name in externalCollectorsNames
            if (contains) {
                Logger.warn("Ignoring an attempt to disable an external collector: ${it.name}")
            }
            !contains
        }
