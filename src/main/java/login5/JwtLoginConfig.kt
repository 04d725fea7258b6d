/*
 * Login config that exposes only the host and path read from its map.
 */
package login5

data class JwtLoginConfig(val map: Map<String, Any?>) : LoginConfigBase(map)
