/*
 * Re-declares isMalformed without a body, so every implementer must provide its own Boolean
 * result.
 */
package app.validation

interface MalformedCheck : validation.InboxParamsBase {
    override fun isMalformed(): Boolean
}
