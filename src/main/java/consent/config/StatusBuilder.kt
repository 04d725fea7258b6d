package consent.config

class StatusBuilder {
    var noUserStatus  = LoggerDefinition.DISABLED
    var cachedUserStatus = LoggerDefinition.DISABLED
    var loggedUserStatus = LoggerDefinition.DISABLED

    /**
     * Keys match the scope's defaults, so configure replaces every entry.
     */
    fun toMap() = mapOf(
        "no-user" to noUserStatus.value,
        "cached-user" to cachedUserStatus.value,
        "logged-user" to loggedUserStatus.value,
    )
}
