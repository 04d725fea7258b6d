package app.config2

internal data class VersionOperative(
    val android: Int
) {
    override fun toString() = "VersionOperative(android=" + android + ""
}
