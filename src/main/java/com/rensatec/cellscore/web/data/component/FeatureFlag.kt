/*
 * Identifies a feature flag by id and app id and carries its default state. equals and hashCode
 * both cover all three fields, so two flags are equal only when id, appId and default all match,
 * and equal flags always produce the same hash.
 */
package com.rensatec.cellscore.web.data.component

import com.rensatec.cells.component.kit.featureflag.FlagState

class FeatureFlag(
    val id: String,
    val appId: String,
    val default: FlagState
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureFlag) return false

        if (id != other.id) return false
        if (appId != other.appId) return false
        if (default != other.default) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combining with 31 mixes the fields in the same order that equals checks them.
        result = 31 * result + appId.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureFlag(id=$id, appId=$appId, default=$default)"
    }
}
