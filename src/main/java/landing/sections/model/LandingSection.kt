package landing.sections.model

/**
 * Every landing section exposes an integer position and a string id.
 */
interface LandingSection {
    val position: Int
    val id: String
}
