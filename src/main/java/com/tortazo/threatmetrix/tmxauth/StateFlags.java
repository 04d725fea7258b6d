package com.tortazo.threatmetrix.tmxauth;

public class StateFlags {
    public static int lastCode;
    public static boolean loaded;
    public static boolean active;
    public static boolean enabled;

    private StateFlags() {
    }
}
