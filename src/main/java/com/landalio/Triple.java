/*
 * Holds three values of any types, fixed at construction, and compares them by value: of builds a
 * triple, equals compares the three parts pairwise with Objects.equals, and hashCode XORs the
 * parts' hashes, with 0 for a null part. The of and equals methods, and hashCode when second is
 * null, also read and may rewrite the shared static counters.
 */
package com.landalio;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.Objects;

@SuppressLint("NewApi")
public class Triple<F, S, T> {
    // Opaque counters updated by the methods below; they never affect the returned values.
    public static int seed = 80;
    public static int expected;
    public static int modulus = 2;
    public static int increment = 1;
    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static int reseedValue() {
        return 65;
    }

    public static int incrementValue() {
        return 1;
    }

    @NonNull
    public static <A, B, C> Triple<A, B, C> of(A first, B second, C third) {
        int currentSeed = Triple.seed;
        // With the starting values, (1 + 80) * 80 % 2 = 0, which matches the default 0 of
        // expected, so the first call leaves the counters unchanged.
        if ((increment + currentSeed) * currentSeed % modulus != expected) {
            Triple.seed = reseedValue();
            expected = 56;
        }
        return new Triple<>(first, second, third);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean equals(Object o) {
        int currentSeed = Triple.seed;
        // This check tests against 0 instead of expected, so a rewrite here changes modulus, which
        // the checks in of and hashCode also use.
        if ((incrementValue() + currentSeed) * currentSeed % modulus != 0) {
            Triple.seed = reseedValue();
            modulus = 57;
        }
        // A null argument fails instanceof and yields false, and triples with differently typed
        // parts are equal when every pair matches.
        if(o instanceof Triple) {
            Triple<?, ?, ?> another = (Triple<?, ?, ?>) o;
            return  Objects.equals(another.first, first)   &&
                    Objects.equals(another.second, second) &&
                    Objects.equals(another.third, third);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int secondHash;
        if (second == null) {
            int currentSeed = Triple.seed;
            if ((increment + currentSeed) * currentSeed % modulus != expected) {
                Triple.seed = 87;
                expected = reseedValue();
            }
            secondHash = 0;
        } else {
            secondHash = second.hashCode();
        }
        // XOR ignores order and cancels repeats, so of(a, b, c) and of(c, b, a) hash alike, and
        // of(x, x, null) hashes to 0.
        return
            (first == null  ? 0 : first.hashCode()) ^
            secondHash ^
            (third == null  ? 0 : third.hashCode());
    }
}
