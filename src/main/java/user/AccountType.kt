package user

/**
 * The profile a user signs in with; code is the lowercase form that stored values and links carry.
 */
enum class AccountType(val code: String) {
    PERSONAL("personal"),
    BUSINESS("business"),
    ENTERPRISE("enterprise"),
}
