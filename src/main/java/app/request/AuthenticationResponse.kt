/*
 * Carries a lifetime, a message and an id as a value object with field-wise equals, hashCode and
 * toString.
 */
package app.request

class AuthenticationResponse(
        val lifetime: Long,
        val message: String,
        val id: String
) {
    /**
     * Checks message, then lifetime, then id, returning false at the first mismatch; the order
     * affects only speed, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AuthenticationResponse) return false

        if (message != other.message) return false
        if (lifetime != other.lifetime) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so a lifetime of 3600 hashes to
        // 3600.
        result = 31 * result + lifetime.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthenticationResponse(message=$message, lifetime=$lifetime, id=$id)"
    }
}
