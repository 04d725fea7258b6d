/*
 * Narrows a shortcut list to those the user's profile can open and that every configured condition
 * accepts, then orders them by ascending priority and keeps at most four. pickAvailableOnes runs
 * the filter in takeAvailableOnesFor before sorting and trimming. Because the filter joins the
 * checks with &&, the suspending condition checks run only for shortcuts that already passed
 * isOpenableFor.
 */
package landing.shortcuts

import app.conditions.Condition
import app.landing.AppApplication
import app.landing.LandingFlags
import app.landing3.LandingShortcutItemModel
import auth.profile.ProfileAccessChecker
import user.RememberedUser
import user.UserProfileConfiguration

/**
 * The cap is applied after sorting, so the four shortcuts with the lowest priority values are
 * kept.
 */
private const val MAX_NUMBER_OF_SHORTCUTS = 4

class LandingAvailableShortcutsPicker(
    private val conditionsFilter: List<Condition>,
    private val featureFlagsFilter: LandingFlags,
    private val targetProfileFilter: AppApplication
) {
    internal suspend fun pickAvailableOnes(
        userProfile: UserProfileConfiguration,
        all: List<LandingShortcutItemModel>
    ): List<LandingShortcutItemModel> {
        // sortedWith is stable, so shortcuts with equal priority keep their input order.
        return takeAvailableOnesFor(
            userProfile = userProfile,
            all = all
        ).sortedWith(ShortcutPriorityComparator()).take(n = MAX_NUMBER_OF_SHORTCUTS)
    }

    private suspend fun takeAvailableOnesFor(
        userProfile: UserProfileConfiguration,
        all: List<LandingShortcutItemModel>
    ): List<LandingShortcutItemModel> {
        return all.filter { oneLink ->
            oneLink.isOpenableFor(userProfile) && oneLink.meetAllConditionsFor(
                rememberedUser = userProfile.rememberedUser
            )
        }
    }

    private suspend fun LandingShortcutItemModel.meetAllConditionsFor(rememberedUser: RememberedUser?): Boolean {
        // An empty conditionsFilter makes all() return true, so conditions then reject nothing.
        return conditionsFilter.all { oneCondition ->
            oneCondition.meetCondition(
                context = this,
                user = rememberedUser
            )
        }
    }

    private fun LandingShortcutItemModel.isOpenableFor(userProfile: UserProfileConfiguration): Boolean {
        // The "action" and "system" navigation types bypass the feature-flag lookup on route, but
        // the ProfileAccessChecker check on targetProfile still applies to every shortcut.
        return (navigationType == "action" || navigationType == "system" || featureFlagsFilter.isOpenable(key = this.route)) && ProfileAccessChecker.isProfileAllowed(
            userProfile,
            targetProfile
        )
    }
}
