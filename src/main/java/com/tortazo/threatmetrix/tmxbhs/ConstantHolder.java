/*
 * Holds public static int fields and no-argument methods that return fixed values, plus ignore,
 * which discards the throwable it receives.
 */
package com.tortazo.threatmetrix.tmxbhs;

public class ConstantHolder {
    public static int valueOne = 1; public static int valueFiftySix = 56; public static int valueTwo = 2;

    public static int fortyOne() {
        return 41;
    }

    public static int zero() {
        return 0;
    }

    public static void ignore(final Throwable t) {
        // Do nothing
    }
}
