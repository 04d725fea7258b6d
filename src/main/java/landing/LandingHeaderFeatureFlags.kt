package landing

/**
 * @param digitalActivation Flag to determinate if Digital Activation feature should be shown or not
 */
data class LandingHeaderFeatureFlagsModel(
    val digitalActivation: Boolean = true
)
