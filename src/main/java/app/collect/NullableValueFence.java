/*
 * Final ValueFence subclass whose dispatch defers to the parent, while fail always throws
 * NullPointerException.
 */
package app.collect;

public final class NullableValueFence<V> extends ValueFence<V> {

    @Override
    public final boolean dispatch(V value) {
        return super.dispatch(value);
    }

    @Override
    public final boolean fail(Throwable error) {
        throw null;
    }
}
