package errors

/**
 * The common errors of the plugin commands, with the codes and messages of the plugin kit's
 * [com.rensatec.plugin.kit.command.model.Errors].
 */
enum class ErrorCode2(override val code: Int, override val message: String) : ErrorCode {
    ErrorDefault(-1, "Error"),
    ErrorCanceled(0, "Canceled"),
    ErrorMalformedParam(1, "Malformed Params"),
    ErrorPermissionDenied(2, "Permission Denied"),
    ErrorNotAvailable(3, "Not available"),
    ErrorNotSupported(4, "Not Supported"),
    ErrorPermissionPermanentlyDenied(5, "Permission Permanently Denied"),
}
