/*
 * Holds optional functional blocks, as string maps, and optional Operative entries.
 */
package app.config2

data class NotificationFieldConfig(
    val functionalBlocks: ArrayList<Map<String, String>>?,
    val operatives: List<Operative>?
)
