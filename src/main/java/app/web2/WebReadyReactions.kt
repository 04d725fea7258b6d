/*
 * Registers the web container page's reactions when its components are initialised. The web-ready
 * channel goes to ReactionCallback id 0, which notifies the web-ready-aware components, and page
 * loads go to NavigationCallback. Access-token changes go to DispatchCallback and, through the
 * router, to AuthTokenReaction, which reads tokenProvider from this page. Web messages go to a
 * screen event handler, and web-ready messages are also passed on to the Cells dispatcher. The
 * components list and token provider are public so these callbacks can reach them.
 */
package app.web2

import actions.WebActions
import app.callback.BaseReactivePage
import app.callback.DispatchCallback
import app.listeners.ValueListener
import app.login.reaction.NavigationCallback
import app.session.SessionState
import app.reaction.Reaction
import app.web.WebBridge
import callbacks.SelectorReaction
import com.rensatec.cellscore.web.data.CellsMessage
import callbacks.TokenCompleteListener
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import reporting.CrashReporter
import events2.ScreenEventHandler
import token.TokenProvider

class WebReadyReactions(
    val webReadyAwareComponents: List<ValueListener>,
    val crashlytics: CrashReporter,
    val tokenProvider: TokenProvider?,
    private val session: SessionState,
) : BaseReactivePage() {
    /**
     * The routes the web content has loaded, in order (NavigationCallback keeps them).
     */
    val pendingItems = ArrayList<Any?>()

    override fun initComponents() {
        wrapChannel(WebBridge.onWebReadyChannel).apply {
            name = "component-id-cells-web-controller"
            doReaction(ReactionCallback(this@WebReadyReactions, 0))
        }
        privateChannel("component-id-cells-web-controller").apply {
            action(WebActions.ACTION_SWITCH_WEB)
            name = "component-id-cells-web-controller"
            // Token completion on the web-switch action is handled with id 1.
            handle(TokenCompleteListener(this@WebReadyReactions, 1))
        }
        wrapChannel(WebBridge.onPageLoadedChannel).apply {
            name = "component-id-cells-web-controller"
            doReaction(NavigationCallback(this@WebReadyReactions, 4))
        }
        // One access-token action feeds two chained reactions: the dispatcher first, then the
        // router's AuthTokenReaction.
        privateChannel("component-dm-headers-interceptor").apply {
            action(AccessTokenInterceptor.ACCESS_TOKEN_CHANGE)
            name = "AuthTokenDispatcher"
            doReaction(DispatchCallback(this@WebReadyReactions, 2))
        }.and().apply {
            name = "router"
            timeout = 0L
            doReaction(AuthTokenReaction(this@WebReadyReactions))
        }
        privateChannel("component-id-cells-web-controller").apply {
            action(WebBridge.onWebMessageEvent)
            name = "web-navigate-dispatcher"
            handle(ScreenEventHandler(2))
        }.and().apply {
            // The page's web-ready message goes on to the Cells dispatcher, which publishes the
            // web-ready channel above, from any screen (the web screens' pages hand on the rest).
            doComponentReaction("component-id-cells-dispatcher", false, WebReadyMessage, SelectorReaction(10))
        }
    }
}

/** A message of the web content that carries the web-ready channel. */
private object WebReadyMessage : Reaction.Filter {
    /**
     * Matches only a CellsMessage that lists a channel named like the web-ready channel; anything
     * else, null included, fails the test.
     */
    override fun test(data: Any?) =
        (data as? CellsMessage)?.channelMessage?.any { it.channelName == WebBridge.onWebReadyChannel.name } == true
}
