package app.pss

/**
 * How the shared storage checks a provider's package (the provider's manifest meta-data names it):
 * [MEDIUM] only the share permission, [STRONG] the signature against the fingerprints of the
 * config file, [STRONG_WITH_MEDIUM] both.
 */
enum class SecurityLevel {
    MEDIUM, STRONG, STRONG_WITH_MEDIUM;

    companion object {
        /** The level named [value], in any case; an unknown name throws. */
        fun fromString(value: String): SecurityLevel =
            entries.firstOrNull { it.name.equals(value.trim(), ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown security level [$value]")
    }
}
