package app.config2

internal data class SdkVersion(
    val sdk: Int,
    val minVersion: Int
) {
    override fun toString() = "SdkVersion(sdk=" + sdk + ", minVersion=" + minVersion + ""
}
