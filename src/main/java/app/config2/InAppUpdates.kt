/*
 * Groups the immediate and flexible in-app update settings, either of which may be null.
 */
package app.config2

data class InAppUpdates(
    val immediate: InAppUpdateConfiguration?,
    val flexible: InAppUpdateConfiguration?
)
