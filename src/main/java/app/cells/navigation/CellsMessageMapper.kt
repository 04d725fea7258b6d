/*
 * Turns a possibly null CellsMessageDTO into a NavCommand chosen by its operation string.
 */
package app.cells.navigation

import app.webmessage.ChannelWebMessage
import app.webmessage.NavCommand
import com.rensatec.webapp.kit.data.CellsMessageDTO
import com.google.gson.JsonElement
import com.google.gson.JsonNull

object CellsMessageMapper {
    fun toNavigationAction(dto: CellsMessageDTO?): NavCommand {
        // A null dto or payload yields an empty page and params, and a null or unknown operation
        // yields NavCommand.Empty.
        val page: String = dto?.payload?.page.orEmpty()
        val params: Map<String, JsonElement> = dto?.payload?.params.orEmpty()

        return when (dto?.operation) {
            "push"             -> NavCommand.Push(page, params)
            "pop"              -> NavCommand.ResetStack
            "popAndPush"       -> NavCommand.PopAndPush(page, params)
            "clearAndPush"     -> NavCommand.ClearAndPush(page, params)
            "channels"         -> NavCommand.Channels(dto?.payloadChannel?.map {
                // Each channel entry becomes a ChannelWebMessage; a missing name becomes empty, a
                // missing payload JsonNull, and a missing channel list an empty list.
                ChannelWebMessage(
                    name = it.channelName.orEmpty(),
                    value = it.channelPayload ?:  JsonNull.INSTANCE
                )
            }.orEmpty())
            "bridgeReady"      -> NavCommand.PopBack
            "pageLoaded"       -> NavCommand.WebPageLoaded(route = page)
            "pageUnloaded"     ->  NavCommand.WebPageUnloaded(route = page)
            "reset-channels"   -> NavCommand.Close
            else -> NavCommand.Empty()
        }
    }
}
