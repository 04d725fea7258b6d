/*
 * Version rules: minimum and advised versions, per-SDK minimums, package, store URL and in-app
 * updates, all nullable.
 */
package app.config2

data class VersionDataModel(
    val minVersion: Int?,
    val adviceVersion: Int?,
    val bySdk: List<SdkVersion>?,
    val packageId: String?,
    val appStoreUrl: String?,
    val inAppUpdates: InAppUpdates?
)
