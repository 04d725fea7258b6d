package app.shortcut

import app.update.DeeplinkPayload
import user.UserProfileConfiguration

/**
 * Use case for resolving deep link data.
 */
interface DeepLinkResolver {
    /**
     * Returns null when no deep link applies.
     */
    suspend fun resolve(configuration: UserProfileConfiguration): DeeplinkPayload?
}
