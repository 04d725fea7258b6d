package com.rensatec.ethermobilesdk.pinning;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static final int catalog_dev_mobile_arch = 2131886081;
        public static final int catalog_pro_mobile_arch = 2131886082;
    }
}
