/*
 * Reads eight global login settings, plus the inherited host and path, from one map.
 */
package login5

data class GlobalLoginConfig(val map: Map<String, Any?>) : LoginConfigBase(map) {

    /**
     * A missing key throws NoSuchElementException when the property is read, not at construction.
     */
    val isBackendUserRequired: Boolean by map
    val consumerId: String by map
    val authenticationType: String by map
    val idAuthenticationData: String by map
    val usernameBehaviour: String by map
    val usernameCode: String by map
    val anonymousConsumerId: String by map
    val anonymousAuthenticationType: String by map
}
