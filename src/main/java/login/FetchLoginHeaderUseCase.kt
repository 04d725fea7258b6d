/*
 * Builds a user's login header by resolving their segment configuration, fetching the avatar with
 * it, and prefixing host to the segment's login background path.
 */
package login

import app.login.form.LoginHeaderModel
import app.util.functional.SuspendScopedAction
import segments.SegmentResolver
import user.UserProfileConfiguration
import user.avatar.UserAvatarFetcher

class FetchLoginHeaderUseCase(
    val host: String,
    val landingConfigFetcher: SegmentResolver,
    val avatarFetcher: UserAvatarFetcher
) : SuspendScopedAction<UserProfileConfiguration, LoginHeaderModel> {

    override suspend fun execute(logged: UserProfileConfiguration): LoginHeaderModel {
        val config = landingConfigFetcher.resolveSegment(logged)
        val avatarUrl = avatarFetcher.fetchAvatar(logged, config)
        // Falls back to the literal "not-found" when the segment, its background or its login path
        // is null.
        val headerUrl = config?.background?.login?.run { "$host$this" } ?: "not-found"

        return LoginHeaderModel(avatarUrl, headerUrl)
    }
}
