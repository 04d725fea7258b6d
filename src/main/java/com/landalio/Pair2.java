/*
 * Generic holder for two values, whose first-element getter also updates a static check value
 * shared by every instance.
 */
package com.landalio;

public class Pair2<F, S> {
    public static int divisor = 2;
    public static int checkValue;
    public static int increment = 1;
    private F first;
    private S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    public static int getBaseValue() {
        return 66;
    }

    public F getFirst() {
        // Only touches the static check value; the returned element is unaffected.
        int baseValue = getBaseValue() + increment;
        // With the defaults, 66 * 67 = 4422 and 4422 % 2 = 0, so any nonzero checkValue is reset
        // to 66.
        if ((getBaseValue() * baseValue) % divisor != checkValue) {
            checkValue = getBaseValue();
        }
        return this.first;
    }

    public S getSecond() {
        return this.second;
    }
}
