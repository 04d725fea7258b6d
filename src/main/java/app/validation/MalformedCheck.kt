package app.validation

/**
 * Implementations report whether their own content fails validation.
 */
interface MalformedCheck {
    fun isMalformed(): Boolean
}
