/*
 * Handles an incoming web message by walking its channel entries in order. Each entry's Bundle is
 * logged, then either parked in the manager's pending values when no channel of that name is
 * registered, or run through that channel's parser and published to the manager.
 */
package messaging;

import android.app.Activity;
import android.os.Bundle;

import com.rensatec.cellscore.web.data.CellsMessage;
import com.rensatec.cellscore.web.data.component.ChannelMessage;

import app.channel.Channel2;
import app.channel.ChannelManager;
import channel.ChannelKey;
import logging.cells.LogParams;
import router.NativeContainer;

public final class ChannelMessageHandler implements MessageHandler {
  public final ChannelManager manager;

  public ChannelMessageHandler(ChannelManager manager) {
    this.manager = manager;
  }

  @Override
  public void handle(Activity activity, CellsMessage message, NativeContainer route) {
    for (ChannelMessage entry : message.getChannelMessage()) {
      String channelName = entry.getChannelName();
      Bundle bundle = entry.getValues();
      // values starts as the raw Bundle and is replaced only when a parser exists and returns
      // non-null, so a missing parser or a null parse result publishes the Bundle itself.
      Object values = bundle;
      ChannelManager.log("createChannelIfNeeded",
        LogParams.of(channelName, "channel"), LogParams.of(values, "value"));
      ChannelKey channel = manager.channels.get(channelName);
      if (channel == null) {
        // No channel registered yet: keep the value until it is created.
        manager.pendingValues.put(channelName, values);
        continue;
      }
      ChannelKey.BundleParser parser = channel.parser;
      Object parsed;
      if (parser == null) {
        parsed = null;
      } else {
        parsed = parser.parse(bundle);
      }
      if (parsed != null) {
        values = parsed;
      }
      manager.publish(new Channel2<>(channelName, values), false);
    }
  }
}
