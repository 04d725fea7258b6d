package errors

/**
 * The selfie capture commands' own error: a command called before the selfie plugin installed its
 * capture bridge (app.util.MiscUtils.fadeSpec). Its code follows the common errors of [ErrorCode2].
 */
enum class SelfieErrorCode(override val code: Int, override val message: String) : ErrorCode {
    SELFIE_CAPTURE_NOT_INITIALIZED(100, "Selfie capture not initialized"),
}
