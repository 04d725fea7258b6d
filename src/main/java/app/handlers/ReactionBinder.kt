/*
 * Wires slide menu events to handlers when bind is called. Each chain opens a channel, names an
 * event, sets a channel id and zero delay, then attaches a handler. Item clicks close the menu and
 * update the selection, and header clicks only close it. The closed event triggers navigation, and
 * refresh events on a named menu channel mark items consumed.
 */
package app.handlers

import app.web.reactions.IxleNiaController
import app.reaction.ReactionAction
import reaction.ReactionBuilder
import slidemenu.menu.MenuDataManager
import ui.menu.SlideMenuViewModel

internal class ReactionBinder(baseReaction: IxleNiaController, val menuId: Int) : ReactionAction {
    private val reactions =  baseReaction

    override fun bind() {
        with(reactions) {
            // applyMenuId attaches ClosingHandler first with the menu id as channel id, then the
            // chain goes on to attach DataUpdateHandler under a different channel id.
            createPrivateChannelById(menuId).then(SlideMenuViewModel.itemClickEvent).applyMenuId().and().apply {
                eventChannelId = "cells-web-view-model"
                delay = 0L
            }.doReaction(DataUpdateHandler<Any?, Any?>(this@ReactionBinder))
            createPrivateChannelById(menuId).then(SlideMenuViewModel.closedEvent).apply {
                eventChannelId = "cells-web-view-model"
                delay = 0L
            }.doReaction(WidgetCloser<Any?, Any?>())
            createPrivateChannelById(menuId).then(SlideMenuViewModel.headerClickEvent).applyMenuId()
            createPrivateChannel("component-dm-menu").then(MenuDataManager.REFRESH_ITEM_KEY).apply {
                eventChannelId = "cells-web-view-model"
                delay = 0L
            }.doReaction(PairHandler<Any?, Any?>())
        }
    }

    // Binds the reaction to this menu's id and closes the menu when it fires.
    fun ReactionBuilder.applyMenuId(): ReactionBuilder =
        apply {
            eventChannelId = menuId.toString()
            delay = 0L
            doReaction(ClosingHandler<Any?, Any?>())
        }
}
