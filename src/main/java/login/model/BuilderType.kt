package login.model

import kotlinx.serialization.Serializable

/**
 * CREATE builds the credentials form anew; UPDATE changes the fields of the one shown.
 */
@Serializable
enum class BuilderType {
    CREATE,
    UPDATE,
}
