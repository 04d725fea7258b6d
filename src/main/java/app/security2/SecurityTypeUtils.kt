/*
 * Converts strings to the SecurityScheme entries whose value matches, dropping strings with no
 * match.
 */
package app.security2

fun List<String>.toSecurityTypes(): ArrayList<SecurityScheme> {
    return mapNotNull { value ->
        SecurityScheme.values().firstOrNull { it.value == value }
    } as ArrayList<SecurityScheme>
}
