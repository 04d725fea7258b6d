/*
 * Wraps one status id string and treats two instances as equal exactly when their ids match.
 */
package app.security.model

class NfcStatusType(
    val id: String
) {
    override fun equals(other: Any?) = this === other || (
            other is NfcStatusType && id == other.id)

    override fun hashCode() =
        id.hashCode()

    override fun toString() = "" +
            "NfcStatusType(id=$id)"
}
