/*
 * Mutable settings holder; reading headers or name before assigning them throws
 * UninitializedPropertyAccessException.
 */
package app.options2


class Options {
    var enabled: Boolean = false
    lateinit var headers: Map<String, String>
    lateinit var name: String
}
