package app.config2

/**
 * @param profile its ID
 * @param segment represents the segment of the user for this landing.
 * @param segmentDescription its description this is for show in the client.
 * @param condition its a condition for the segment.
 * @param priority its result will help to chooses a landing when multiple segments matches user.
 * @param avatar its the content ID that its using for select the avatar with text that has the user
 * @param shortcuts, the content that will be displayed as shortcut buttons
 * @param header, the content that will get displayed as a header
 * @param background, the endpoints for the background images to use in a landing
 * @param sections represents the list of section that being returned by this landing.
 * @param lightAccess flag for a landing with light access.
 */
data class LandingConfiguration(
    val profile: String?,
    val segment: String?,
    val segmentDescription: String?,
    val condition: String?,
    val priority: Int,
    val avatar: String?,
    val shortcuts: String?,
    val header: LandingHeaderTypesConfiguration?,
    val background: LandingBackgrounds?,
    val sections: List<LandingSectionConfiguration>?,
    val lightAccess: Boolean
)
