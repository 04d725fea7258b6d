/*
 * Holds the includes and inClause string lists, both empty by default.
 */
package app.config2

data class WhenClause(
    val includes: List<String> = emptyList(),
    val inClause: List<String> = emptyList()
)
