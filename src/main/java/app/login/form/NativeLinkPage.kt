package app.login.form

data class NativeLinkPage(

    /**
     * Navigator route string to advance
     */
    val route: String?,

    /**
     * Dynamic payload to be processed by navigator
     */
    val payload: Map<String, Any>?
)
