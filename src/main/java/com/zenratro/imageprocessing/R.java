package com.zenratro.imageprocessing;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int getaccount_permission = 2131951902;
        public static final int getaccount_permission_explication = 2131951903;
        public static final int location_permission = 2131952013;
        public static final int location_permission_explication = 2131952014;
        public static final int read_phone_permission = 2131952523;
        public static final int read_phone_permission_explication = 2131952524;
    }
}
