/*
 * Lists service versions as two singleton objects, compared by identity.
 */
package app.request

sealed class ServiceVersion {

    object VersionOne : ServiceVersion()

    object VersionTwo : ServiceVersion()
}
