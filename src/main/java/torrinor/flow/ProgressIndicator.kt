/*
 * Holds a progress indicator's background color and color, both as strings.
 */
package torrinor.flow

data class ProgressIndicator(
    val backgroundColor: String,
    val color: String
)
