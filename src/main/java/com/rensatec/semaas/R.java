package com.rensatec.semaas;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 0x7f130027;

        private string() {
        }
    }

}
