/*
 * Generates a repeatable sequence of 64-bit values from a ring of sixteen static state words that
 * start from fixed constants. Each nextValue call reads the word at index and moves index one step
 * around the ring. It mixes that word with the next one using shifts and XORs, stores the result
 * in the next slot, and returns the result multiplied by a constant. getWarmedValue runs ten such
 * steps once, under a lock, and from then on returns the low 32 bits of the last result. All state
 * is static and shared by every caller.
 */
package com.tortazo.threatmetrix.tmxauth;

public class RingStateGenerator {
    public static boolean initialized = false;
    public static Object lock = new Object();
    public static long cachedValue = 16;
    /**
     * Ring position of the word read as s0 on the next step. It starts at 0, so the first call
     * reads state0 and rewrites state1.
     */
    public static int index = 0;
    public static int seedA = 88;
    public static int seedB = 0;

    /**
     * Sixteen 64-bit words form the ring. getState and setState map a ring position to the
     * matching field, and nextValue rewrites one word per call.
     */
    public static long state0;
    public static long state1;
    public static long state2;
    public static long state3;
    public static long state4;
    public static long state5;
    public static long state6;
    public static long state7;
    public static long state8;
    public static long state9;
    public static long state10;
    public static long state11;
    public static long state12;
    public static long state13;
    public static long state14;
    public static long state15;

    static {
        // Fixed starting words, so the output sequence is the same on each run unless setState
        // changes a word first.
        state0 = -2689608377987166109L;
        state1 = -6491568192259226128L;
        state2 = 4913765435405187176L;
        state3 = 4775763893991078457L;
        state4 = -3781095317973489181L;
        state5 = 1605683000346814887L;
        state6 = 92738872089543081L;
        state7 = 6886974517745822409L;
        state8 = -2064414940613927502L;
        state9 = -288602733730643722L;
        state10 = -7737512691626245584L;
        state11 = -9207768874118637184L;
        state12 = 8434928942803483618L;
        state13 = 7164587878633351209L;
        state14 = -4408484080502500439L;
        state15 = -3815097426166425899L;
    }

    public static int seedC = 1;
    public static int seedD = 2;

    static {
        int needed = RingStateGenerator.getSeedSixtyEight();
        if ((seedC + needed) * needed % seedD != 0) {
            seedA = RingStateGenerator.getSeedSixtyEight();
            seedB = RingStateGenerator.getSeedSixtyEight();
        }
    }

    public static int getDivisorTwo() {
        return 2;
    }

    public static int getSeedSixtyEight() {
        return 68;
    }

    public static int getWarmedValue() {
        if (false == RingStateGenerator.initialized) {
            // The outer check skips the lock once warm-up has finished. The inner check stops a
            // thread that waited on the lock from repeating the ten steps.
            synchronized (RingStateGenerator.lock) {
                if (false == RingStateGenerator.initialized) {
                    // After ten steps from the initial position, index is 10 and cachedValue holds
                    // the output of the step that rewrote state10.
                    final int warmupIterations = 10;
                    for (long i = 0; i < warmupIterations; ++i) {
                        cachedValue = nextValue();
                    }
                    RingStateGenerator.initialized = true;
                }
            }
        }
        // The cast keeps only the low 32 bits of the 64-bit output.
        return (int) RingStateGenerator.cachedValue;
    }

    /**
     * A position outside 0 to 15 matches no case and leaves the ring unchanged.
     */
    public static void setState(int index, long value) {
        switch (index) {
            case 0:
                state0 = value;
                if ((seedA + seedC) * seedA % getDivisorTwo() != seedB) {
                    seedA = 89;
                    seedB = 19;
                }
                break;
            case 1:
                state1 = value;
                break;
            case 2:
                state2 = value;
                break;
            case 3:
                state3 = value;
                break;
            case 4:
                state4 = value;
                break;
            case 5:
                state5 = value;
                break;
            case 6:
                state6 = value;
                break;
            case 7:
                state7 = value;
                break;
            case 8:
                state8 = value;
                break;
            case 9:
                state9 = value;
                break;
            case 10:
                state10 = value;
                break;
            case 11:
                state11 = value;
                break;
            case 12:
                state12 = value;
                break;
            case 13:
                state13 = value;
                break;
            case 14:
                state14 = value;
                break;
            case 15:
                state15 = value;
                break;

        }
    }

    /**
     * Returns 0 for a position outside 0 to 15 rather than throwing.
     */
    public static long getState(int index) {
        switch (index) {
            case 0:
                return state0;
            case 1:
                return state1;
            case 2:
                return state2;
            case 3:
                return state3;
            case 4:
                return state4;
            case 5:
                return state5;
            case 6:
                return state6;
            case 7:
                return state7;
            case 8:
                return state8;
            case 9:
                return state9;
            case 10:
                return state10;
            case 11:
                return state11;
            case 12:
                return state12;
            case 13:
                return state13;
            case 14:
                final long state = state14;
                if ((seedA + seedC) * seedA % seedD != 0) {
                    seedA = 97;
                    seedC = RingStateGenerator.getSeedSixtyEight();
                }
                return state;
            case 15:
                return state15;
        }
        return 0;
    }

    // Xorshift-style step over the 16-word state ring
    public static long nextValue() {
        final long s0 = getState(index);
        // The mask wraps the position, so the step after 15 is 0 and the ring is reused
        // cyclically.
        final int shiftedIndex = (index + 1) & 15;
        if ((seedA + seedC) * seedA % seedD != 0) {
            seedA = 11;
            seedB = 85;
        }
        // index is advanced before setState, so the new word lands at shiftedIndex, replacing the
        // word just read as s1.
        index = shiftedIndex;
        final long s1 = getState(shiftedIndex);
        // Shift binds tighter than XOR, so this is s1 ^ (s1 << 31). The >> shifts below are
        // arithmetic and copy the sign bit.
        final long s2 = s1 ^ s1 << 31;
        final long updatedState = ((s2 ^ s0 ^ s2 >> 11) ^ s0 >> 30);
        setState(index, updatedState);
        // The result is the freshly stored word times a fixed odd constant, with overflow wrapping
        // modulo 2^64.
        return getState(index) * 1181783497276652981L;
    }
}
