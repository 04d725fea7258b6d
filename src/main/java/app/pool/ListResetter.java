/*
 * Empties a pooled List so that a reused instance starts with no elements.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements ObjectPools.Resetter {
    @Override // app.pool.ObjectPools.Resetter
    public final void reset(@NonNull Object list) {
        ((List) list).clear();
    }
}
