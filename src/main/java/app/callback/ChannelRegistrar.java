package app.callback;

import com.rensatec.cellscore.web.data.CellsPage;
import com.rensatec.cellscore.web.data.component.Channel;
import com.rensatec.cellscore.web.data.component.ComponentDefinition;

import action.ActionKey;
import app.buffer.ChannelBuffer;
import app.builder.EmitterBuilder;
import app.builder.NavigationHandler;
import app.builder.ReactionBuilder;
import app.navigation.WebNavigation;
import app.reaction.ChannelKey;
import app.routing.CellsRouter;
import app.webchannel.PageChannel;

import java.util.HashMap;

/**
 * Builds one page channel per channel name from the page's component definitions and wires
 * reactions and emitters.
 */
public final class ChannelRegistrar extends LifecyclePage {
    public final CellsPage cells;
    public final CellsRouter channelRouter;
    public final HashMap channelMap;

    public ChannelRegistrar(CellsPage cells, CellsRouter channelRouter) {
        this.cells = cells;
        this.channelRouter = channelRouter;
        this.channelMap = new HashMap();
    }

    @Override
    public final void configureChannels() {
        for (ComponentDefinition componentDefinition : cells.components) {
            for (Channel channel : componentDefinition.getChannels()) {
                HashMap channelMap = this.channelMap;
                // Components share a channel by name, so the first definition creates it and later
                // ones reuse it.
                ChannelKey channelKey = (PageChannel)channelMap.get(channel.getName());
                if (channelKey == null) {
                    channelKey = new PageChannel(channel.getName(), new ChannelBuffer(), null, null, null);
                    // A channel counts as linked when it names a path or a page to navigate to.
                    boolean linked = !channel.getPath().isEmpty() || !channel.getPageId().isEmpty();
                    channelKey.linked = linked;
                    channelKey.unlinked = !linked;
                    channelMap.put(channel.getName(), channelKey);
                }
                String componentId = componentDefinition.getId();
                // Ordinal 0 subscribes the component to the event; ordinal 1 emits it; any other
                // type is skipped.
                int ordinal = channel.getType().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        continue;
                    }
                    // A page id takes precedence over a path when both are set.
                    if (!channel.getPageId().isEmpty()) {
                        String pageId = channel.getPageId();
                        ReactionBuilder builder = reactionFor(channelKey);
                        builder.componentId = componentId;
                        CellsChannelListener cellsChannelListener = new CellsChannelListener(this, pageId);
                        builder.register(componentId, builder.channel.linked, null, cellsChannelListener);
                    } else if (!channel.getPath().isEmpty()) {
                        String path = channel.getPath();
                        ReactionBuilder builder = reactionFor(channelKey);
                        WebNavigation navigation = new WebNavigation();
                        navigation.path = path;
                        navigation.options = null;
                        // Path navigation is registered under the web controller component and
                        // always as linked.
                        builder.register("component-id-cells-web-controller", true, null, new NavigationHandler(navigation));
                    }
                    EmitterBuilder emitter = emitterFor(channelKey);
                    emitter.componentId = componentId;
                    emitter.emit(new ActionKey<>(channel.getEvent()));
                    continue;
                }
                // Ordinal 0: the component reacts to the channel's event.
                String event = channel.getEvent();
                ReactionBuilder builder = reactionFor(channelKey);
                builder.componentId = componentId;
                builder.onEvent(new DispatchCallback(event, 0));
            }
        }
    }
}
