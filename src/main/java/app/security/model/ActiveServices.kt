/*
 * Holds one flag that records whether discreet mode is active.
 */
package app.security.model

data class ActiveServices(
    val isDiscreetModeActive: Boolean
)
