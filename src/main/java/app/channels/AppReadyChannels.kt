/*
 * Pairs the app-ready action key, whose payload is an AppReadyPage, with the channel named
 * global_native_app_start_ready, which decodes through a SwitchDispatcher.
 */
package app.channels

import action.ActionKey
import app.definitions.ChannelDefinition
import app.dispatch2.SwitchDispatcher

public object AppReadyChannels {
    /**
     * App ready action flow
     */
    public val appReadyAction: ActionKey<AppReadyPage> = ActionKey("action-app-ready")
    /**
     * Payload of appReadyAction; it carries only the page id.
     */
    public class AppReadyPage(val pageId: String)

    /**
     * App ready action channel
     */
    public val appStartReadyChannel: ChannelDefinition = ChannelDefinition(
        "global_native_app_start_ready",
        decodeStrategy = SwitchDispatcher(9)
    )
}
