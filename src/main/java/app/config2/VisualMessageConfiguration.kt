/*
 * Optional icon, title, description and button text for a message; every field defaults to null.
 */
package app.config2

data class VisualMessageConfiguration(
    val icon: String? = null,
    val title: String? = null,
    val description: String? = null,
    val button: String? = null
)
