package app.query.callback

fun interface QueryCallback {
    /**
     * Single abstract method, so a lambda can be passed where a QueryCallback is expected.
     */
    fun fetch(description: String, successCallback: RequestListener): Any?
}
