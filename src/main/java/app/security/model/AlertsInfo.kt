/*
 * Records seven device security alert flags as a value object, plus a clipboard flag that is fixed
 * at false. The generated data class equals compares only the seven constructor flags. The
 * written-out hashCode and toString also include the fixed flag.
 */
package app.security.model

data class AlertsInfo(
    val isRootJailbrokenActive: Boolean,
    val isDebugModeActive: Boolean,
    val isMalwareActive: Boolean,
    val isDeveloperModeActive: Boolean,
    val isUnsecuredWifiActive: Boolean,
    val isStoreCredentialsActive: Boolean,
    val isScreenLockActive: Boolean
) {
    /**
     * Declared in the class body, so the generated equals and copy ignore it; because it is always
     * false, equal objects still hash equally.
     */
    val isActivationAccountClipboardActive: Boolean = false

    // Written out so the fixed clipboard flag takes part like the constructor properties.
    override fun hashCode(): Int {
        // Each flag adds 0 or 1 after a multiply by 31, wrapping in Int arithmetic; with only
        // isRootJailbrokenActive true, the result is 31^7, which wraps to 1742810335.
        var result = if (isRootJailbrokenActive) 1 else 0
        result = result * 31 + (if (isDebugModeActive) 1 else 0)
        result = result * 31 + (if (isMalwareActive) 1 else 0)
        result = result * 31 + (if (isDeveloperModeActive) 1 else 0)
        result = result * 31 + (if (isUnsecuredWifiActive) 1 else 0)
        result = result * 31 + (if (isStoreCredentialsActive) 1 else 0)
        result = result * 31 + (if (isActivationAccountClipboardActive) 1 else 0)
        result = result * 31 + (if (isScreenLockActive) 1 else 0)
        return result
    }

    override fun toString(): String =
        "AlertsInfo(isRootJailbrokenActive=$isRootJailbrokenActive, isDebugModeActive=$isDebugModeActive, " +
            "isMalwareActive=$isMalwareActive, isDeveloperModeActive=$isDeveloperModeActive, " +
            "isUnsecuredWifiActive=$isUnsecuredWifiActive, isStoreCredentialsActive=$isStoreCredentialsActive, " +
            "isActivationAccountClipboardActive=$isActivationAccountClipboardActive, " +
            "isScreenLockActive=$isScreenLockActive)"
}
