package meltatec

/**
 * The hybrid solution's settings for the build's environment, from the remote configuration's
 * meltaTec section: its WUPT URL, the client id and whether the hybrid solution is on.
 */
data class HybridSolutionConfig(
    val wuptUrl: String,
    val cid: String,
    val enableHybridSolution: Boolean,
)
