/*
 * Turns a detection result holding added and removed lists into a ListUpdate tagged with this
 * reducer's source and options. If the shared state is marked changed, the update goes straight to
 * a callback; otherwise it is held in state.pending.
 */
package app.reducer;

import java.util.List;

import app.channel.Channel2;
import app.listener.ResultListener;
import channel.ChannelComponent;
import detection.DetectionError;

public final class ListStateReducer implements ResultListener {
    public final ReducerState state;
    public final ChannelComponent source;
    public final Channel2 options;

    public ListStateReducer(ReducerState state, ChannelComponent source, Channel2 options) {
        this.state = state;
        this.source = source;
        this.options = options;
    }

    @Override
    public void onResult(DetectionError result) {
        List added = (List) result.first;
        List removed = (List) result.second;
        ReducerState reducerState = state;
        ListUpdate update = new ListUpdate();
        update.added = added;
        update.removed = removed;
        // release is called only after first and second have been read, since the update keeps
        // those list references.
        result.release();
        update.source = source;
        update.options = options;
        // With no removals the added callback gets the update, and otherwise the removed callback
        // gets it. When the state is not changed, a new result overwrites any earlier pending
        // update.
        if (reducerState.changed) {
            if (update.removed.isEmpty()) {
                reducerState.added.accept(update);
            } else {
                reducerState.removed.accept(update);
            }
        } else {
            reducerState.pending = update;
        }
    }
}
