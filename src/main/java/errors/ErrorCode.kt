package errors

/**
 * An error that a command answers the page with: its number and a readable message.
 */
interface ErrorCode {
    val code: Int
    val message: String
}
