package androidx.datastore.preferences.protobuf;

/**
 * The shrinker's helpers of enums held as ints (their constants numbered from 1): an ordinal and
 * the list of constants.
 */
public final class t_2 {
    private t_2() {
    }

    /** The ordinal of the constant [value]. */
    public static int a(int value) {
        return value - 1;
    }

    /** The constants of an enum of [count] constants. */
    public static int[] b(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
