/*
 * Read-only error details: a numeric code plus message text.
 */
package app.result

interface ErrorInfo2 {
    val code: Int
    val message: String
}
