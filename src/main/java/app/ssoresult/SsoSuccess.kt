package app.ssoresult

/** What a single sign-on answers. */
sealed class SsoResult

/** The sign-on into the other profile went through. */
data object SsoSuccess : SsoResult()

/** The sign-on failed with [cause]. */
data class SsoError(val cause: Throwable) : SsoResult()
