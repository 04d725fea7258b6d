package com.rensatec.biometrics.authenticator.data

/**
 * Which authenticators may unlock a secure key: biometrics (strong or weak), the device
 * credential, or a combination; pages name them by these constant names.
 */
enum class AuthenticationType {
    ALL,
    CREDENTIALS,
    STRONG,
    STRONG_CREDENTIALS,
    WEAK_CREDENTIALS,
    WEAK,
}
