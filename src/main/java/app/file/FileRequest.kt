/*
 * Bundles an action result, a URL, a file name, a file type and request headers into one value
 * with field-wise equality, hashing and text.
 */
package app.file

class FileRequest(
        val actionResult: String,
        val url: String,
        val fileName: String,
        val fileType: FileType,
        val requestHeaders: Map<String, String>
) {
    /**
     * Header maps compare by their entries, so two requests whose headers hold the same pairs in
     * any order are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is FileRequest -> actionResult == other.actionResult &&
                url == other.url &&
                fileName == other.fileName &&
                fileType == other.fileType &&
                requestHeaders == other.requestHeaders
        else -> false
    }

    /**
     * Folds all five fields in declaration order with the usual 31 multiplier, covering the same
     * fields equals checks so equal requests hash alike; fileType uses its identity hash because
     * FileType keeps the default hashCode.
     */
    override fun hashCode(): Int {
        var result = actionResult.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + requestHeaders.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileRequest(actionResult=$actionResult, url=$url, fileName=$fileName, " +
                "fileType=$fileType, requestHeaders=$requestHeaders)"
    }
}
