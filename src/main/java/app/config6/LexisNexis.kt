package app.config6

/**
 * The fraud check's (LexisNexis ThreatMetrix) organisation id and fingerprint server for the
 * build's environment, from the remote configuration's lexis_nexis_tmx section.
 */
data class LexisNexis(
    val orgId: String,
    val fingerPrint: String,
)
