package landing.sections.model

/**
 * Every landing section exposes an integer priority and a string id.
 */
interface LandingSection {
    val sectionPriority: Int
    val id: String
}
