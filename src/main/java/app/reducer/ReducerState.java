/*
 * Holds the add and remove callbacks, a changed flag and one held update.
 */
package app.reducer;

import callback.Callback;

public final class ReducerState {
    public Callback<ListUpdate> added;
    public Callback<ListUpdate> removed;
    public ListUpdate pending;
    public boolean changed;
}
