/*
 * One list change: the added and removed items, plus the source and options that produced it.
 */
package app.reducer;

import java.util.List;

import app.channel.Channel2;
import app.listener.ResultItem;
import channel.ChannelComponent;

public final class ListUpdate {
    public ChannelComponent source;
    public Channel2 options;
    public List<ResultItem> added;
    public List<ResultItem> removed;

    public ListUpdate() {super();}
}
