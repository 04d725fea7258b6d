/*
 * Scanner error codes: 500 when no code is detected, 501 when image decoding fails.
 */
package scanner.error

import errors.ErrorCode

enum class ScanError(override val code: Int, override val message: String) : ErrorCode {
    ErrorNonDetectableCode(500, "Could not detect any code in the image provided"),
    ErrorImageDecoding(501, "Error while decoding image")
}
