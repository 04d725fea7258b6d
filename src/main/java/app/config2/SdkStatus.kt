package app.config2

internal data class SdkStatus(
    val sdk: Int,
    val available: Boolean,
    val message: VisualMessageConfiguration?
)
