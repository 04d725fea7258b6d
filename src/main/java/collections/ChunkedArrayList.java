package collections;

/**
 * A list implementation that stores element in fixed array segments to avoid large array copying.
 *
 * <p>This class is not thread-safe.
 *
 * @param <T> the type of values held in this data structure
 */
public final class ChunkedArrayList<T> {

    /** The first segment. */
    public final Object[] head = new Object[5];

    /** The tail of the linked segments. */
    public Object[] tail;

    /** Index of the next free slot in tail. */
    public int size;

    /**
     * Each segment holds four values; slot 4 links to the next segment. size counts slots used in
     * tail, not total elements: after 5 adds it is 1.
     */
    public ChunkedArrayList() {
        this.tail = head;
    }

    public final void add(T value) {
        int idx = size;
        // the last slot of a full segment links to the next segment
        if (idx == 4) {
            Object[] next = new Object[5];
            tail[4] = next;
            tail = next;
            idx = 0;
        }
        tail[idx] = value;
        size = idx + 1;
    }
}
