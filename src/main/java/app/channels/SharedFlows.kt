package app.channels

import app.definitions.ChannelDefinition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

public object SharedFlows {

    /**
     * Each flow replays its latest value, so a collector that subscribes late still receives the
     * last emission.
     */
    public val firstReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }
    public val secondReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val thirdReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val fourthReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val fifthReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val sixthReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val seventhReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val eighthReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }

    public val ninthReplayFlow: MutableSharedFlow<Any?> by lazy {
        MutableSharedFlow(replay = 1)
    }


    /**
     * Starts as false, and collectors always see the current value at once.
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
