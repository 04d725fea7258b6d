package landing2

import com.rensatec.cells.component.kit.featureflag.FlagState
import landing.sections.model.LandingECommerceCardsModel
import landing.sections.model.LandingSection
import user.UserProfileConfiguration

class LandingSectionsPicker(
    val eCommerceCardsPicker: SectionFilterDeps,
    val messagesPicker: SectionVisibilityFilter
) {
    suspend fun pick(eCommerceCardsModel: LandingECommerceCardsModel?, messages: ArrayList<LandingSection>, logged: UserProfileConfiguration): List<LandingSection>? {
        val result = ArrayList<LandingSection>()
        messagesPicker.collectSections(logged, messages)?.let(result::addAll)

        val settings = eCommerceCardsPicker.settingsDataSource.getLandingSettings().settings
        val isSdkOnEcommerce = eCommerceCardsPicker.deviceInfoRepository.isSdkOnEcommerce(false)

        // Cards are shown only when there are items, the user setting (or the default when unset)
        // allows it, the SDK runs on e-commerce, and the flag is enabled or absent.
        val resolvedECommerceCardsModel = eCommerceCardsModel
            ?.takeIf {
                it.items.isNotEmpty() &&
                        (settings.enabled ?: settings.visibleByDefault) &&
                        isSdkOnEcommerce && eCommerceCardsPicker.featureFlagFilter.featureFlagsManager.getFlags()["glomo.landing.section.ecommerce"] ?: FlagState.Enable == FlagState.Enable
            }

        resolvedECommerceCardsModel
            ?.run(result::add)

        // Returns null instead of an empty list when no section survives filtering.
        return result
            .sortedWith(SectionPriorityComparator())
            .takeIf(List<LandingSection>::isNotEmpty)
    }
}
