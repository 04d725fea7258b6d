/*
 * Holds a default log tag and an enable flag that is on unless set.
 */
package app.trace

data class LocalTracerConfig(
    val tag: String,
    val enable: Boolean = true,
)
