/*
 * Turns a page definition's channel declarations into runtime channels and subscriptions when
 * components are initialized. Channels are shared by name in channelMap, so the first declaration
 * of a name creates the channel and fixes its linked state. Type ordinal 0 subscribes an event
 * callback. Type ordinal 1 registers navigation to a native page or a web route, then emits its
 * bound action key. A native page is resolved through the router only when the reaction fires.
 */
package app.callback;

import com.rensatec.cellscore.web.data.CellsMessage;
import com.rensatec.cellscore.web.data.CellsPage;
import com.rensatec.cellscore.web.data.component.Channel;
import com.rensatec.cellscore.web.data.component.ComponentDefinition;

import action.ActionKey;
import app.buffer.ChannelBuffer;
import app.builder.NavigationHandler;
import app.navigation.WebNavigation;
import app.reaction.Reaction;
import app.subscription.ChannelBinding;
import app.subscription.SubscriptionBuilder;
import app.webchannel.PageChannel;
import router.MessageRouter;

import java.util.HashMap;

public final class ChannelRegistrar extends LifecyclePage {
    public final CellsPage cells;
    public final MessageRouter channelRouter;
    /**
     * Page channels keyed by channel name; the map is raw, so reads cast values to PageChannel.
     */
    public final HashMap channelMap;

    public ChannelRegistrar(CellsPage cells, MessageRouter channelRouter) {
        this.cells = cells;
        this.channelRouter = channelRouter;
        this.channelMap = new HashMap();
    }

    @Override
    public final void initComponents() {
        for (ComponentDefinition componentDefinition : cells.getComponents()) {
            for (Channel channel : componentDefinition.getChannels()) {
                PageChannel channelKey = (PageChannel)channelMap.get(channel.getName());
                if (channelKey == null) {
                    channelKey = new PageChannel(channel.getName(), new ChannelBuffer(), null, null, null);
                    // Linked state comes only from the first declaration seen for a name; later
                    // declarations with that name reuse this channel unchanged, even if their
                    // links differ.
                    boolean linked = !channel.getWebLink().isEmpty() || !channel.getNativeLink().isEmpty();
                    channelKey.linked = linked;
                    channelKey.unlinked = !linked;
                    channelMap.put(channel.getName(), channelKey);
                }
                String componentId = componentDefinition.getTag();
                int ordinal = channel.getType().ordinal();
                // Ordinal 0 falls through to the event subscription below, ordinal 1 registers
                // navigation, and any other ordinal is skipped once the channel exists.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        continue;
                    }
                    // The native link wins when both are set; the web link is used only if the
                    // native one is empty. With neither set, no navigation is registered, but the
                    // bind key is still emitted.
                    if (!channel.getNativeLink().isEmpty()) {
                        String pageId = channel.getNativeLink();
                        SubscriptionBuilder builder = wrapChannel(channelKey);
                        builder.componentId = componentId;
                        // pageId is captured here and resolved only when the reaction fires.
                        Reaction.Handler openPage = (activity, component, data) -> openPage(activity, pageId);
                        builder.register(componentId, channelKey.linked, null, openPage);
                    } else if (!channel.getWebLink().isEmpty()) {
                        String path = channel.getWebLink();
                        SubscriptionBuilder builder = wrapChannel(channelKey);
                        WebNavigation navigation = new WebNavigation();
                        navigation.route = path;
                        // Registered under a fixed web-controller component id and always as
                        // linked, whereas the native branch uses the declaring component and the
                        // channel's linked flag.
                        builder.register("component-id-cells-web-controller", true, null, new NavigationHandler(navigation));
                    }
                    ChannelBinding emitter = wrapSubscription(channelKey);
                    emitter.componentId = componentId;
                    emitter.emit(new ActionKey<>(channel.getBind()));
                    continue;
                }
                String event = channel.getBind();
                SubscriptionBuilder builder = wrapChannel(channelKey);
                builder.componentId = componentId;
                builder.onEvent(new DispatchCallback(event, 0));
            }
        }
    }

    /**
     * Opens the page [pageId] through the router, as its definition gives it (operation and
     * route); a page without a route opens nothing. The channel's value is not handed on.
     */
    final void openPage(android.app.Activity activity, String pageId) {
        CellsPage cellsPage = channelRouter.channelSource.getPage(pageId);
        if (!cellsPage.getRoute().isEmpty()) {
            CellsMessage cellsMessage = CellsMessage.of(cellsPage.getOperation(), cellsPage.getRoute(), new android.os.Bundle());
            channelRouter.dispatch(activity, cellsMessage);
        }
    }
}
