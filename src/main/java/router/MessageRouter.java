/*
 * Routes each incoming message through two lookups: its operation picks a handler from a map built
 * in the constructor, and its route picks a native container from the route table. The handler
 * then receives the activity, the message and that container. The constructor fills the registry
 * with six operation names before any dispatch, and two providers hold a reference to that
 * registry.
 */
package router;

import android.app.Activity;

import app.channel.ChannelManager;

import com.rensatec.cellscore.web.data.CellsMessage;

import java.util.HashMap;

import messaging.ChannelMessageProvider;
import messaging.ClearAndPushProvider;
import messaging.ClearChannelsProvider;
import messaging.DefaultMessageHandler;
import messaging.HandlerRegistry;
import messaging.MessageHandler;
import messaging.PopAndPushProvider;
import messaging.PopProvider;
import messaging.PushProvider;
import web.pages.PageRepository;

/**
 * Dispatcher responsible for routing incoming CellsMessage to the handler registered for its operation
 */
public final class MessageRouter
{
    public final PageRepository channelSource;

    public final RouteTable routeTable;
    public final HandlerRegistry handlerRegistry;

    public MessageRouter(ChannelManager manager,
                         RouteTable routes,
                         PageRepository source)
    {
        routeTable = routes;
        channelSource = source;

        HandlerRegistry registry = new HandlerRegistry();
        registry.manager = manager;
        // The map is attached to the registry before it is filled; the entries put afterwards are
        // still seen, because it is the same map object.
        HashMap providers = new HashMap<>();
        registry.handlers = providers;
        providers.put("clearAndPush", new ClearAndPushProvider());
        providers.put("pop", new PopProvider());
        providers.put("popAndPush", new PopAndPushProvider());
        // These two providers receive the registry itself, the same object later stored in
        // handlerRegistry.
        providers.put("channels", new ChannelMessageProvider(registry));
        providers.put("push", new PushProvider());
        providers.put("reset-channels", new ClearChannelsProvider(registry));
        handlerRegistry = registry;
    }

    public final void dispatch(Activity activity, CellsMessage message)
    {
        String operation = message.getOperation();
        HandlerRegistry.HandlerProvider provider = (HandlerRegistry.HandlerProvider) handlerRegistry.handlers.get(operation);
        // An operation with no entry, such as any name outside the six keys, gets a
        // DefaultMessageHandler instead of failing; a known one such as pop asks PopProvider for
        // its handler.
        final MessageHandler messageHandler = provider == null ? new DefaultMessageHandler() : provider.get();

        String route = message.getRoute();
        RouteTable table = routeTable;
        // Routes are matched by exact string; if neither this route nor /webview is present, the
        // handler receives null.
        final NativeContainer containerView = table.routes.get(route);
        // unknown routes fall back to the web view route
        messageHandler.handle(activity, message, containerView == null ? table.routes.get("/webview") : containerView);
    }
}
