package consent.config

class ConsentDraft {
    var version: Int = 0
    var label: String = ""

    /**
     * All three user states start disabled, with keys matching ConsentSettings and StatusBuilder.
     */
    val statuses = mutableMapOf(
        "no-user" to "disabled",
        "cached-user" to "disabled",
        "logged-user" to "disabled",
    )

    /** Sets the per-user states to exactly those that [block] gives (each disabled unless set). */
    fun configure(block: StatusBuilder.() -> Unit) {
        statuses.clear()
        statuses.putAll(StatusBuilder().apply(block).toMap())
    }
}
