package analytics

/**
 * The token's OTP actions: a page's generateOtp request names one of [DocumentSerializer]'s
 * constants as its action, and the answer names it back.
 */
object AnalyticsDefinition {
    /** A plain time-based OTP, or the answer to a transaction's challenge (OCRA). */
    enum class DocumentSerializer { OTP, CHALLENGE }
}
