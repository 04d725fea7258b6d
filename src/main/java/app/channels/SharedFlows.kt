/*
 * Holds process-wide hot flows that carry incoming links and payloads between the code that emits
 * them and the code that collects them: deep links, location, QR, referral, assistant,
 * notification-manager, web-app redirect, shortcut and QR deep links. Beside them sit a boolean
 * state flow and the blocking deeplink-processing channel. Each shared flow is created on first
 * access and replays its latest value, so a value emitted before a collector subscribes still
 * reaches that collector.
 */
package app.channels

import app.definitions.ChannelDefinition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

public object SharedFlows {

    /**
     * Values are typed Any?, so collectors must check the type. With replay 1 the last emission
     * stays cached until the next one replaces it.
     */
    public val deepLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }
    public val locationLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val qrPayloadFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val referralLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val assistantLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val notificationManagerLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val webAppRedirectFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val shortcutFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val qrDeepLinkFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }


    /**
     * Starts as false; as a StateFlow it always has a current value and does not re-emit a value
     * equal to the current one.
     */
    public val booleanStateFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    /**
     * Global Processing Deeplink
     * ---
     */
    public val globalProcessingDeeplinkChannel: ChannelDefinition = ChannelDefinition(
        "global_processing_deeplink"
    ).apply { blocking = true }
}
