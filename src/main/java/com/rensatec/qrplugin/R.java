package com.rensatec.qrplugin;

public final class R {
    private R() {}

    public static final class string {
        // aapt resource value: 0x7f130027
        public static final int app_name = 0x7f130027;
    }
}
