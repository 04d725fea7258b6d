/*
 * Holds init settings: a lazily computed external device id and a facets URL.
 */
package fido.auth

class InitConfiguration(
    val externalDeviceId: Lazy<String>,
    val facetsUrl: String,
)
