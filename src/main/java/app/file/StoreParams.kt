/*
 * Holds a folder name plus a fixed authority string, with equality, hashing and text over both.
 */
package app.file

class StoreParams(
        val folderName: String
) {
    /**
     * Not a constructor parameter and never reassigned, so equality between instances depends in
     * practice only on folderName.
     */
    val authority: String = ""

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is StoreParams -> folderName == other.folderName && authority == other.authority
        else -> false
    }

    override fun hashCode(): Int {
        var result = folderName.hashCode()
        result = 31 * result + authority.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreParams(folderName=$folderName, authority=$authority)"
    }
}
