package segments

import app.config2.LandingConfiguration
import app.config2.ValueResult
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import user.AccountType
import user.UserProfileConfiguration

class SegmentResolver(
    private val repository: AppSettingsRepository,
    private val storage: StorageRouter
) {

    /**
     * Loads the local configuration and checks
     * if there are any landing info for segments.
     * Without a user the "nouser" segment is used.
     */
    fun resolveSegment(profile: UserProfileConfiguration): LandingConfiguration? {
        // A profile without a user skips the condition checks entirely.
        if (profile.rememberedUser == null) return findSegment("nouser")

        // only personal
        val accountType = AccountType.PERSONAL

        // Only personal entries are checked, from lowest priority upward; the first whose
        // condition is true wins.
        var segment = loadLocalProfile()?.value?.landing
            ?.filter { it.profile == accountType.name.lowercase() }
            ?.sortedWith(SegmentScoreComparator())?.firstOrNull {
                // An entry without a condition never matches here.
                val json = it.condition ?: return@firstOrNull false
                // The condition is a storage key whose JSON object must hold a boolean true under
                // "value"; a missing or false value skips the entry.
                storage.getJsonObject(json)["value"]?.asBoolean == true
            }
        // Falls back to the entry whose segment equals "personal"; the result is null if that is
        // missing too.
        if (segment == null) {
            // fall back to the personal segment
            segment = findSegment(accountType.name.lowercase())
        }
        return segment
    }

    /** Finds the landing configuration of the given segment key. */
    fun findSegment(segment: String): LandingConfiguration? {
        // Loads the local settings again on each call, and returns the first entry with that
        // segment.
        val settings = loadLocalProfile()?.value?.landing
        return settings?.firstOrNull {
            it.segment == segment
        }
    }

    fun loadLocalProfile(): ValueResult? {
        val localSettings = repository.getSettings(SettingsSource.Local)
        // Any other result, such as a failure, is treated as having no local profile.
        return if (localSettings is ValueResult.IndexedResult || localSettings is ValueResult.Success) {
            localSettings
        } else {
            null
        }
    }
}
