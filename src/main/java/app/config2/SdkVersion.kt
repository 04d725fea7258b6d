/*
 * Pairs an SDK number with its minimum version and defines its own toString.
 */
package app.config2

data class SdkVersion(
    val sdk: Int,
    val minVersion: Int
) {
    override fun toString() = "SdkVersion(sdk=" + sdk + ", minVersion=" + minVersion + ""
}
