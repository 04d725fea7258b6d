/*
 * Supplies a new ClearChannelsHandler on each get, using the registry's manager as read at call
 * time.
 */
package messaging;

public final class ClearChannelsProvider implements HandlerRegistry.HandlerProvider {

  public final HandlerRegistry registry;

  public ClearChannelsProvider(HandlerRegistry registry) {
    this.registry = registry;
  }

  @Override
  public MessageHandler get() {
    return new ClearChannelsHandler(
      registry.manager
    );
  }
}
