/*
 * Shared base that reads host and path by key from the supplied map.
 */
package login5

abstract class LoginConfigBase(
    map: Map<String, Any?>
) {

    val host: String by map

    val path: String by map
}
