package consent.config

import app.navigation3.HeaderSubItem

class ConsentSettings {
    var name: String = ""
    /**
     * summary and category are fixed empty strings, and only name can be reassigned.
     */
    val summary: String = ""
    val category: String = ""
    var firstSettings: HeaderSubItem? = null
    var secondSettings: HeaderSubItem? = null

    /**
     * All three user states start disabled.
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
