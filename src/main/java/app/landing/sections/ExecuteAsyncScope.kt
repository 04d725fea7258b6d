/*
 * Builds the landing header model on the repository's IO dispatcher and returns it as a Deferred.
 * Segment config is resolved first. The avatar and shortcut fetches then run as concurrent child
 * coroutines while the segment id, background, global message and feature flag are derived. It
 * shares lastStartTime with SessionRepository: the start is stamped here, and waitForMinDelay
 * consumes and resets it before both child results are awaited and combined into one header.
 */
package app.landing.sections

import com.rensatec.cells.component.kit.featureflag.FlagState
import com.rensatec.glomohybrid.landing.R
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import landing.AvailabilityState
import landing.LandingBackground
import landing.LandingHeaderModel as LandingHeader
import landing.LandingHeaderFeatureFlagsModel as LandingHeaderFeatureFlags
import landing.LandingHeaderMessageModel as LandingHeaderMessage
import landing.LandingRequestHeaderParams
import landing.LandingUserSegment

internal class ExecuteAsyncScope(
    private val repository: SessionRepository,
    private val request: LandingRequestHeaderParams
) {
    fun CoroutineScope.executeAsync(): Deferred<LandingHeader> = async(repository.dispatchers.ioDispatcher()) {
        // Only stamps when unset, so repeated calls keep the earliest start until waitForMinDelay
        // resets it to zero.
        if (repository.lastStartTime == 0L) repository.lastStartTime = System.currentTimeMillis()

        val cachedUser = request.userConfiguration
        val config = repository.landingConfigFetcher.resolveSegment(cachedUser)
        val profile = repository.landingConfigFetcher.loadLocalProfile()?.value?.contact

        // Child async inherits the IO dispatcher and runs alongside the work below.
        val avatarDeferred = async { repository.avatarFetcher.fetchAvatar(cachedUser, config) }

        val shortcutsDeferred = async {
            val dialerTarget = profile?.phone.orEmpty()
            repository.shortcutsFetcher.fetch(request, config)
                .map { shortcut ->
                    // Dialer shortcuts are routed to the configured contact phone
                    if (shortcut.route == "dialer") shortcut.copy(route = dialerTarget) else shortcut
                }
        }

        // Falls back to the user's profile type when the config has no segment, "nouser" without a
        // remembered user.
        val legacySegmentId = config?.segment
            ?: if (cachedUser.rememberedUser != null) cachedUser.getUserType().code else "nouser"

        val segmentDesc = config?.segmentDescription

        val landingBackground = config
            ?.background
            ?.landing
            ?.let { path ->
                LandingBackground(
                    url = "${repository.backgroundHost.host}$path",
                    resource = R.drawable.landing_image_header
                )
            }

        // An available app shows no message; the message object is built only for the unavailable
        // states.
        val globalMessage = if (request.appState is AvailabilityState.Available) {
            null
        } else {
            // NotAvailable prefers its own message over the configured blocked message; any other
            // state throws.
            val messageConfig = when (val appState = request.appState) {
                is AvailabilityState.NotAvailableForUpdate -> config?.header?.forceUpdate?.message
                is AvailabilityState.NotAvailable -> appState.message ?: config?.header?.blocked?.message
                else -> throw NoWhenBranchMatchedException()
            }
            // The image is the host concatenated with the icon path, or null when the config gives
            // no icon.
            LandingHeaderMessage(
                image = messageConfig?.icon?.let { "${repository.messageHost.host}$it" },
                title = messageConfig?.title,
                description = messageConfig?.description,
                button = messageConfig?.button
            )
        }

        // A missing flag counts as Enable, since the elvis binds before the equality check, so
        // digitalActivation is true unless a flag other than Enable is stored.
        val flagDefault = repository.featureFlagsManager.flags[FeatureFlags.DIGITAL_ACTIVATION.key]

        // Waiting before awaiting lets the minimum delay overlap the fetches instead of adding to
        // them.
        repository.waitForMinDelay(request.fromProfileChange)

        val shortcuts = shortcutsDeferred.await()
        val avatar = avatarDeferred.await()

        LandingHeader(
            segment = LandingUserSegment(id = legacySegmentId, description = segmentDesc),
            shortcuts = shortcuts,
            avatar = avatar,
            background = landingBackground,
            message = globalMessage,
            features = LandingHeaderFeatureFlags(
                digitalActivation = flagDefault ?: FlagState.Enable == FlagState.Enable
            )
        )
    }
}
