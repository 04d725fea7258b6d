/*
 * Records an action result with the path of a file and its type as a value object; equals,
 * hashCode and toString all cover the same three fields.
 */
package app.file

class FileResponse(val actionResult: String, val filePath: String, val fileType: FileType) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is FileResponse -> actionResult == other.actionResult &&
                filePath == other.filePath && fileType == other.fileType
        else -> false
    }

    /**
     * FileType keeps the default identity hashCode, so equal responses still hash alike because
     * they share the same PdfType object.
     */
    override fun hashCode(): Int {
        var result = actionResult.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileResponse(actionResult=$actionResult, filePath=$filePath, fileType=$fileType)"
    }
}
