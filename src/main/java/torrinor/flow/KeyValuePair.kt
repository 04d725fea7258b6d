/*
 * Serializable pair of strings whose toString prints the label KeyValueConversion.
 */
package torrinor.flow

import kotlinx.serialization.Serializable

@Serializable
data class KeyValuePair(
    val key : String,
    val value : String
) {
    override fun toString(): String {
        return "KeyValueConversion(key=$key, value=$value)"
    }
}
