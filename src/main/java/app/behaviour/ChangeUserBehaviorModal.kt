/*
 * Picks the deep-link payload for a user profile configuration, working on the IO dispatcher. The
 * profile filter's features decide the result: none gives a change-user result with the
 * configuration's remembered username, which may be null; several, or any push-notification
 * setting, give a list of feature labels; a single Fido or MelvaVo feature gives its own payload.
 */
package app.behaviour

import changeuser.PushNotificationSetting
import changeuser.FidoSetting
import changeuser.MelvaVoSetting
import app.filter.ProfileFilter
import app.shortcut.DeepLinkResolver
import app.update.DeeplinkPayload
import app.user.UserDataProvider
import kotlinx.coroutines.withContext
import user.UserProfileConfiguration
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers

class ChangeUserBehaviorModal(
    private val activeUserFeaturesDelegate: ProfileFilter,
    private val getRememberedUserUseCase: UserDataProvider
) : DeepLinkResolver {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    override suspend fun resolve(configuration: UserProfileConfiguration): DeeplinkPayload =
        withContext(dispatchers.ioDispatcher()) {

            val features = activeUserFeaturesDelegate.filter(configuration)

            if (features.isEmpty()) {
                DeeplinkPayload.ChangeUserResult(response = configuration.rememberedUser?.username)
            } else {

                // Falls back to the stored remembered user, then to an empty string, so every
                // branch below gets a non-null name.
                val userId = configuration.rememberedUser?.username
                    ?: getRememberedUserUseCase.get()?.username
                    ?: ""

                // A lone PushNotificationSetting still yields the feature list, since either
                // condition is enough.
                if (features.size > 1 || features.any { it is PushNotificationSetting }) {
                    val profiles = features.map { it.label }
                    DeeplinkPayload.FeaturesList(userId, profiles)
                } else {
                    when {
                        features.any { it is FidoSetting } -> {
                            DeeplinkPayload.Fido(name = userId)
                        }

                        features.any { it is MelvaVoSetting } -> {
                            DeeplinkPayload.Signing(name = userId)
                        }

                        else -> {
                            DeeplinkPayload.ChangeUserResult(response = userId)
                        }
                    }
                }
            }
        }
}
