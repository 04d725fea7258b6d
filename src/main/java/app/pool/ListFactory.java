/*
 * Supplies a new empty ArrayList each time a pool needs a fresh instance.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListFactory implements ObjectPools.Factory {
    @Override // app.pool.ObjectPools.Factory
    @NonNull
    public final Object create() {
        return new ArrayList();
    }
}
