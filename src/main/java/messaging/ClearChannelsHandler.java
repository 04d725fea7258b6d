/*
 * Responds to a clear message by cleaning every registered channel through the manager, then
 * dropping all values still waiting for channels that were never registered.
 */
package messaging;

import android.app.Activity;

import com.rensatec.cellscore.web.data.CellsMessage;

import app.channel.ChannelManager;
import channel.ChannelKey;
import logging.cells.LogParams;
import router.NativeContainer;

public final class ClearChannelsHandler implements MessageHandler {

  public final ChannelManager manager;

  public ClearChannelsHandler(ChannelManager manager) {
    this.manager = manager;
  }

  @Override
  public void handle(Activity activity, CellsMessage message, NativeContainer route) {
    ChannelManager.log("cleanAllChannels", LogParams.of(Boolean.FALSE, "syncWithWeb"));
    for (ChannelKey channel : manager.channels.values()) {
      manager.cleanChannel(channel.name, false);
    }
    // Cleared after the loop, so values parked by ChannelMessageHandler for unknown names are
    // discarded too.
    manager.pendingValues.clear();
  }
}
