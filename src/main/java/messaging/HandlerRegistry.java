/*
 * Holds the channel manager that providers pass to the handlers they build, plus an untyped
 * handlers map.
 */
package messaging;

import java.util.HashMap;

import app.channel.ChannelManager;

public final class HandlerRegistry {
  public ChannelManager manager;

  public HashMap handlers;

  public interface HandlerProvider {
    MessageHandler get();
  }
}
