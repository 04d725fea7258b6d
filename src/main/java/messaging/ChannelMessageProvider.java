/*
 * Supplies a new ChannelMessageHandler on each get, reading the registry's manager at that moment
 * rather than when the provider is built.
 */
package messaging;

public final class ChannelMessageProvider implements HandlerRegistry.HandlerProvider {
  public final HandlerRegistry registry;

  public ChannelMessageProvider(HandlerRegistry registry) {
    this.registry = registry;
  }

  @Override
  public MessageHandler get() {
    return new ChannelMessageHandler(
      registry.manager
    );
  }
}
