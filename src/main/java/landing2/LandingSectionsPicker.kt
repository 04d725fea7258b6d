/*
 * Merges message sections and the e-commerce cards section into one priority-sorted list, or null
 * when nothing survives filtering. Messages pass through the visibility filter first; the cards
 * section is added only when it clears the checks below.
 */
package landing2

import app.landing3.LandingMessageCardModel
import com.rensatec.cells.component.kit.featureflag.FlagState
import landing.sections.model.LandingECommerceCardsModel
import landing.sections.model.LandingSection
import user.UserProfileConfiguration

class LandingSectionsPicker(
    val eCommerceCardsPicker: SectionFilterDeps,
    val messagesPicker: SectionVisibilityFilter
) {
    suspend fun pick(eCommerceCardsModel: LandingECommerceCardsModel?, messages: ArrayList<List<LandingMessageCardModel>>, userProfileConfiguration: UserProfileConfiguration): List<LandingSection>? {
        val result = ArrayList<LandingSection>()
        messagesPicker.pick(userProfileConfiguration, messages)?.let(result::addAll)

        val settings = eCommerceCardsPicker.settingsDataSource.getLandingSettings().eCommerce
        val isSdkOnEcommerce = eCommerceCardsPicker.deviceInfoRepository.isSdkOnEcommerce(false)

        val resolvedECommerceCardsModel = eCommerceCardsModel
            ?.takeIf {
                // Cards need at least one item, the stored isActive (or isActiveByDefault when
                // isActive is null), the SDK on e-commerce, and the flag equal to Enable; an
                // absent flag counts as Enable.
                it.items.isNotEmpty() &&
                        (settings.isActive ?: settings.isActiveByDefault) &&
                        isSdkOnEcommerce && eCommerceCardsPicker.featureFlagFilter.featureFlagsManager.flags["glomo.landing.section.ecommerce"] ?: FlagState.Enable == FlagState.Enable
            }

        resolvedECommerceCardsModel
            ?.run(result::add)

        // Lower sectionPriority sorts first, and an empty result becomes null instead of an empty
        // list.
        return result
            .sortedWith(SectionPriorityComparator())
            .takeIf(List<LandingSection>::isNotEmpty)
    }
}
