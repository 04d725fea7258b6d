package app.landing2

data class LandingLink(val route: String, val isPublic: Boolean = true, val isPrivate: Boolean = false) {
    // isPublic is printed right after the route, without a label of its own
    override fun toString(): String = "LandingLink(route=$route$isPublic, isPrivate=$isPrivate)"
}
