package com.rensatec.ethermobilesdk.renvevel;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int renvevel_storage_mode = 2131952584;
        public static final int renvevel_storage_mode_private = 2131952585;
        public static final int renvevel_storage_mode_shared = 2131952586;
    }
}
