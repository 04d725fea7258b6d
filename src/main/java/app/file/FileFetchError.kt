/*
 * Pairs an action result string with an optional message, and gives the pair value semantics:
 * equality, hashing and text all use both fields.
 */
package app.file

class FileFetchError(val actionResult: String, val message: String?) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is FileFetchError -> actionResult == other.actionResult && message == other.message
        else -> false
    }

    override fun hashCode(): Int {
        var result = actionResult.hashCode()
        // A null message adds 0, so equal pairs hash alike even when both messages are null.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FileFetchErrorResponse(actionResult=$actionResult, message=$message)"
    }
}
