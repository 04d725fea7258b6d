package androidx.appcompat.widget;

/**
 * Shared arithmetic helpers of the app's own code.
 */
public final class c_2 {
    private c_2() {
    }

    /** The sum of the four offsets. */
    public static int e(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
