/*
 * Holds a user identifier; two configurations are equal exactly when their userId strings are
 * equal, and the hash follows that rule.
 */
package token

class UserConfiguration(val userId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConfiguration) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "Configuration(userId=$userId)"
    }
}
