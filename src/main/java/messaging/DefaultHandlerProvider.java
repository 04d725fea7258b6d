/*
 * Supplies a fresh DefaultChannelHandler on every call to get.
 */
package messaging;

import app.detection2.DefaultChannelHandler;

public final class DefaultHandlerProvider implements HandlerRegistry.HandlerProvider {
  @Override
  public MessageHandler get() {
    return new DefaultChannelHandler();
  }
}
