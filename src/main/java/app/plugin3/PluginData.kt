/*
 * Wraps a MeldaRenPlugin under a fixed id. Because every instance has the same id, equality and
 * hashing in practice depend only on the wrapped plugin.
 */
package app.plugin3

import app.ether.storage.MeldaRenPlugin

class PluginData(
    val instance: MeldaRenPlugin
) {
    val id: String = "MeldaRen"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginData) return false
        return id == other.id && instance == other.instance
    }

    override fun hashCode(): Int = id.hashCode() * 31 + instance.hashCode()

    override fun toString(): String = "PluginData(id=$id, instance=$instance)"
}
