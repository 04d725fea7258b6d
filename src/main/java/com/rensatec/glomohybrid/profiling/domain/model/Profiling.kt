package com.rensatec.glomohybrid.profiling.domain.model

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being stripped or renamed by code shrinking, because the
 * map is filled and read by name.
 */
@Keep
data class Profiling(
    val features: Map<String, Any>
) {
    /** The "featureFlagCollection" entry as a map, or null when it is missing, not a map or empty. */
    @Suppress("UNCHECKED_CAST")
    val featureFlagCollection: Map<String, Any>?
        get() = ((features["featureFlagCollection"] as? Map<String, Any>) ?: emptyMap())
            .takeIf { it.isNotEmpty() }
}
