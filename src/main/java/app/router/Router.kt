/*
 * Navigation operations: go to a route with parameters, pop, or clear.
 */
package app.router

interface Router {
    fun navigate(route: String, params: Map<String, Any>)
    fun pop()
    fun clear()
}
