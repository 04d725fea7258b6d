package com.rensatec.component.ic.security;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }

    public static final class string {
        public static final int app_name = 0x7f130027;
    }
}
