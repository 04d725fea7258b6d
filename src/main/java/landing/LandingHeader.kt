package landing

import app.update.UserProfile
import app.landing3.LandingShortcutItemModel

/**
 * Information required into Landing Header
 *
 * @param segment, Segment user has informed
 * @param shortcuts, Shortcut actions to be displayed
 * @param avatar, Information of customer
 * @param background, Image to be displayed
 * @param message, Message to be displayed
 * @param features, Feature flags of the header
 */
data class LandingHeaderModel(
    val segment: LandingUserSegment,
    val shortcuts: List<LandingShortcutItemModel>,
    val avatar: UserProfile?,
    val background: LandingBackground?,
    val message: LandingHeaderMessageModel?,
    val features: LandingHeaderFeatureFlagsModel
)
