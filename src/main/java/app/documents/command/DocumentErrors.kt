package app.documents.command

import errors.ErrorCode
import org.json.JSONObject
import response.CommandParamsMapper

/** An error of the page's document commands, answered as {"code", "message"}. */
open class DocumentException(override val code: Int, override val message: String) :
    Exception(message), ErrorCode {
    fun toJson(): JSONObject = CommandParamsMapper.map(code, message)
}

/** The document commands' errors (codes guessed: the 300s, after the location errors' 200s). */
sealed class DocumentError(code: Int, message: String) : DocumentException(code, message) {
    object GENERIC : DocumentError(301, "The document could not be opened")
    object TermsNotFound : DocumentError(302, "No terms with that name")
}

/** A failure of a document command that is no [DocumentException]. */
enum class ExceptionError(override val code: Int, override val message: String) : ErrorCode {
    GENERIC(300, "The document could not be fetched");

    fun toJson(): JSONObject = CommandParamsMapper.map(code, message)
}

/** The local file commands' errors. */
enum class FileError(override val code: Int, override val message: String) : ErrorCode {
    NOT_FOUND(303, "File not found");

    fun toJson(): JSONObject = CommandParamsMapper.map(code, message)
}
