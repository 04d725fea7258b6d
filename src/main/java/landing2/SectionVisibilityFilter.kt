package landing2

import app.conditions.Condition
import featureflags.FeatureFlagChecker
import app.landing.hash.SectionHashing
import app.landing3.LandingMessageCardModel
import featureflags.FlagsSnapshot as TargetProfilesFeatureFlagsFilter
import featureflags.RepositoryHolder as LandingDeletedSectionsRepositoryHolder
import user.RememberedUser
import user.UserProfileConfiguration

/**
 * Picks at most one section per group, checking deleted items, feature flags, target profiles and
 * conditions.
 */
class SectionVisibilityFilter(
    private val conditionsFilter: List<Condition>,
    private val featureFlagsFilter: FeatureFlagChecker,
    private val targetProfileFilter: TargetProfilesFeatureFlagsFilter,
    private val noDeletedItemsFilter: LandingDeletedSectionsRepositoryHolder,
) {
    /**
     * Filters sections by checking conditions
     *
     * @param configuration A section
     * @param rememberedUser A [RememberedUser]
     * @return false if at least one condition isn't met, true otherwise
     */
    suspend fun matchesConditions(configuration: LandingMessageCardModel, rememberedUser: RememberedUser?): Boolean = conditionsFilter.all { it.meetCondition(configuration, rememberedUser) }

    /**
     * Picks the sections to be displayed once all of them were resolved.
     * Groups without a visible section are ignored.
     *
     * @param userProfileConfiguration [UserProfileConfiguration]
     * @param fetchedSections The [LandingMessageCardModel]s fetched from everywhere
     * @return sections to be displayed, or null if there are none
     */
    suspend fun pick(userProfileConfiguration: UserProfileConfiguration, fetchedSections: ArrayList<List<LandingMessageCardModel>>): List<LandingMessageCardModel>? {
        // Keeps the input group order and yields one section per group; groups with no visible
        // section are dropped.
        val onlyTopSections = fetchedSections.mapNotNull {
            firstVisibleSection(
                userProfileConfiguration = userProfileConfiguration,
                configurations = it,
            )
        }
        // An empty result becomes null, so callers never receive an empty list.
        return if (onlyTopSections.isEmpty()) null else onlyTopSections
    }

    /**
     * Returns the first section who meets the conditions or null if none of them meets the conditions
     */
    private suspend fun firstVisibleSection(
        userProfileConfiguration: UserProfileConfiguration,
        configurations: List<LandingMessageCardModel>,
    ): LandingMessageCardModel? {
        // An empty group gives a null key, so no deleted items are looked up and the method
        // returns null.
        val section = configurations.firstOrNull()
        val sectionKey = section?.id
        // Deleted items are looked up by the first section's key only, and that one list is
        // applied to every section in the group.
        val deletedItems = sectionKey?.let { noDeletedItemsFilter.repository.store.loadDeletedSection(it) }?.items

        // Drops the items that were deleted from this section
        val filteredConfigurations = if (deletedItems != null) {
            // Sections are matched against deleted items by the hash from SectionHashing, not by
            // key.
            val deletedHashes = deletedItems.map { it.hash }
            configurations.filterNot { configuration ->
                deletedHashes.contains(SectionHashing.hash(configuration))
            }
        } else {
            configurations
        }

        // Sorting comes before the search, so SectionComparator's order decides which passing
        // section wins. A null actionLink or null actionLinks counts as enabled, and an empty
        // actionLinks list passes too. The checks short-circuit, so conditions are evaluated only
        // for sections that pass the flag and profile checks.
        return filteredConfigurations
            .sortedWith(SectionComparator())
            .firstOrNull { configuration ->
                configuration.link?.let(featureFlagsFilter::isEnabled) ?: true &&
                    configuration.buttons?.all { actionLink ->
                        featureFlagsFilter.isEnabled(actionLink = actionLink)
                    } ?: true &&
                    targetProfileFilter.canShowSection(section = configuration, profile = userProfileConfiguration) &&
                    matchesConditions(configuration, userProfileConfiguration.rememberedUser)
            }
    }
}
