/*
 * Holds long constants for the single bits 33 to 43, 48 and 56 plus two multi-bit masks, for
 * setting and testing flags in 64-bit values.
 */
package com.tortazo.threatmetrix.worker;

/**
 * The private constructor means the class only serves as a holder for constants.
 */
public final class BitFlags {
    public static final long BIT_33 = 8_589_934_592L;   // 1L << 33
    public static final long BIT_34 = 17_179_869_184L;  // 1L << 34
    public static final long BIT_35 = 34_359_738_368L;  // 1L << 35
    public static final long BIT_36 = 68_719_476_736L;  // 1L << 36
    public static final long BIT_37 = 137_438_953_472L; // 1L << 37
    public static final long BIT_38 = 274_877_906_944L; // 1L << 38
    public static final long BIT_39 = 549_755_813_888L; // 1L << 39
    public static final long BIT_40 = 1_099_511_627_776L; // 1L << 40
    public static final long BIT_41 = 2_199_023_255_552L; // 1L << 41
    public static final long BIT_42 = 4_398_046_511_104L; // 1L << 42
    public static final long BIT_43 = 8_796_093_022_208L; // 1L << 43
    public static final long BIT_48 = 281_474_976_710_656L; // 1L << 48
    public static final long BIT_56 = 72_057_594_037_927_936L; // 1L << 56
    /**
     * Equals BIT_33 | BIT_34 | BIT_35: 7 * 8,589,934,592 = 60,129,542,144.
     */
    public static final long MASK_SEVEN_SHL33 = 7L << 33; // 7 * 2^33
    /**
     * Bits 36 to 41 contribute 63 * 2^36 = 4,329,327,034,368. Adding 2^56 = 72,057,594,037,927,936
     * gives the stored value.
     */
    public static final long MASK_C = 72_061_923_364_962_304L; // (1L << 56) | BIT_36 .. BIT_41

    private BitFlags() {
    }
}
