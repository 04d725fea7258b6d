package capture

import errors.ErrorCode

/**
 * The document capture commands' own error: a command called before the SydeVio plugin installed
 * its SDK (talbelia.SydeVioUtils). Its code follows the common errors, as the selfie capture's does.
 */
enum class DocumentCaptureError(override val code: Int, override val message: String) : ErrorCode {
    DOCUMENT_CAPTURE_NOT_INITIALIZED(100, "Document capture not initialized"),
}
