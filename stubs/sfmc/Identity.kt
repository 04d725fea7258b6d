package com.salesforce.marketingcloud.sfmcsdk.components.identity

/**
 * Stand-in for the Marketing Cloud SDK's contact identity (see SFMCSdk.kt): the profile id that
 * the app sets for the user.
 */
class Identity {
    var profileId: String? = null
        private set

    fun setProfileId(id: String) {
        profileId = id
    }
}
