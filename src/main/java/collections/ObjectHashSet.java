package collections;

/**
 * An open addressing with linear probing hash set.
 *
 * @param <T> the value type
 */
public final class ObjectHashSet<T> {
    /** The hash table keys. */
    public T[] table;

    /** The hashtable mask. */
    public int mask;

    /** The size threshold. */
    public int threshold;

    /** The current number of elements. */
    public int count;

    @SuppressWarnings("unchecked")
    public ObjectHashSet() {
        super();
        // numberOfLeadingZeros(15) is 28, so capacity is 16, mask 15 and threshold 12.
        int expected = 15;
        // the next power of two above the expected count
        int c = 1 << (32 - Integer.numberOfLeadingZeros(expected));
        mask = c - 1;
        threshold = (int)(0.75f * c);
        table = (T[])new Object[c];
    }

    /**
     * Fibonacci hashing of the key, masked to a slot.
     * @return the mixed and masked slot position
     */
    static int mix(int key, int mask) {
        // Multiplies by the golden-ratio constant and folds the high bits into the low bits before
        // masking.
        int h = key * -0x61c88647;
        return (h ^ (h >>> 16)) & mask;
    }


    /**
     * Adds a new key to this set.
     * @param key the key, not null
     */
    public final void add(Object key) {

        T[] keys = table;
        int m = mask;
        int pos = mix(key.hashCode(), m);
        Object curr = keys[pos];
        if (curr != null) {
            if (curr.equals(key)) {
                return;
            }

            for (;;) {
                pos = (pos + 1) & m;
                curr = keys[pos];

                if (curr == null) {
                    break;
                }

                if (curr.equals(key)) {
                    return;
                }
            }
        }
        keys[pos] = (T)key;

        int c = ++count;

        if (c >= threshold) {
            rehash();
        }
    }

    /**
     * Doubles capacity, for example 16 to 32 with threshold 24. It scans down from the end, moving
     * exactly count non-null keys.
     */
    void rehash() {
        T[] keys = table;
        int cap = keys.length;
        int newCap = cap << 1;
        int newMask = newCap - 1;

        Object[] next = new Object[newCap];
        int c = count;
        int idx = cap;

        while (c-- != 0) {
            Object k;

            do {
                idx--;
                k = keys[idx];
            } while (k == null);

            int pos = mix(k.hashCode(), newMask);

            if (next[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while (next[pos] != null);
            }

            next[pos] = keys[idx];
        }

        mask = newMask;
        threshold = (int)(newCap * 0.75f);
        table = (T[])next;
    }

    /**
     * Clears slot pos and shifts later keys of the same cluster back, so probes never stop early
     * at the hole.
     */
    public final void backwardShift(int pos, int m, Object[] keys) {
        count--;
        int last, slot;
        T k;
        for (;;) {
            last = pos;
            pos = (pos + 1) & m;

            for (;;) {
                k = (T)keys[pos];
                if (k == null) {
                    keys[last] = null;
                    return;
                }
                slot = mix(k.hashCode(), m);

                // True when the key's home slot lies cyclically outside (last, pos], so moving it
                // into last keeps it reachable.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            keys[last] = k;
        }
    }
}
