/*
 * Names an action by id; T types the values fired with it.
 */
package app.store2

data class ActionSpec<T>(
    val id: String
)
