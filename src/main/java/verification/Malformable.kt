/*
 * Single-method contract for types that can report themselves as malformed.
 */
package verification

internal interface Malformable {
    fun isMalformed(): Boolean
}
