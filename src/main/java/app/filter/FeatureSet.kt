/*
 * Filters features to those the profile matches, keeping list order and duplicates.
 */
package app.filter

import user.UserProfileConfiguration

class FeatureSet(val features: List<Feature>) : ProfileFilter {
    /**
     * Builds and returns a new list on each call.
     */
    override fun filter(profile: UserProfileConfiguration): ArrayList<Feature> = ArrayList<Feature>().apply {
        for (feature in features) {
            if (feature.matches(profile)) add(feature)
        }
    }
}
