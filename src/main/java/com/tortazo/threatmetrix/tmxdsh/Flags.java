package com.tortazo.threatmetrix.tmxdsh;

@SuppressWarnings("unused")
public final class Flags {

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final long FLAG_4096 = 4096L;
    public static final long FLAG_8192 = 8192L;
    public static final long FLAG_12288 = 12288L;
    public static final long FLAG_524288 = 524288L;

    private Flags() {
    }
}
