/*
 * Wraps the payload map that the dispatcher hands to appenders.
 */
package logging3

data class LoggableItem(
    val payload: Map<String, Any>
)
