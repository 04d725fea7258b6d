/*
 * Describes one operative: its id, icon, title and routeType, plus an optional webManager flag,
 * params and version bounds.
 */
package app.config2

data class Operative(
    val id: String,
    val icon: String,
    val title: String,
    val routeType: String,
    val webManager: Boolean?,
    val params: OperativeParams?,
    val minVersion: VersionOperative?,
    val maxVersion: VersionOperative?
)
