/*
 * Holds the network manager, the optional selection timeout and a fixed tenant that are handed to
 * the FIDO SDK. Equality, hashing and the string form are written by hand.
 */
package app.cytedor

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager

class NaturalAuthenticationConfig(
    val networkManager: FidoNetworkManager,
    val selectionTimeout: Int?
) {
    /**
     * Not a constructor parameter, so every instance has this tenant, yet equals and hashCode
     * include it.
     */
    internal val tenant: String = "co"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NaturalAuthenticationConfig) return false
        if (networkManager != other.networkManager) return false
        if (tenant != other.tenant) return false
        if (selectionTimeout != other.selectionTimeout) return false
        return true
    }

    override fun hashCode(): Int {
        var result = networkManager.hashCode()
        result = 31 * result + tenant.hashCode()
        // A null timeout hashes like 0, but equals still tells those two configs apart.
        result = 31 * result + (selectionTimeout ?: 0)
        return result
    }

    override fun toString(): String {
        return "NaturalAuthenticationConfig(networkManager=$networkManager, tenant=$tenant, selectionTimeout=$selectionTimeout)"
    }
}
