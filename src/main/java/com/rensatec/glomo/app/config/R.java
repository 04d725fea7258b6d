package com.rensatec.glomo.app.config;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int keep = 2131886086;
        public static final int sslpinning = 2131886097;
    }

    public static final class string {
        public static final int adobe_marketing_key = 2131951645;
        public static final int consumer_id = 2131951775;
        public static final int facebook_app_id = 2131951861;
        public static final int glomo_app_name = 2131951904;
        public static final int modo_host = 2131952194;
        public static final int mr_id = 2131952199;
        public static final int namespace = 2131952262;
        public static final int omega_host = 2131952470;
        public static final int rho_host = 2131952537;
        public static final int root_checker_api_key = 2131952539;
        public static final int salesforce_access_token = 2131952542;
        public static final int salesforce_app_id = 2131952543;
        public static final int salesforce_mid = 2131952544;
        public static final int salesforce_server_url = 2131952545;
        public static final int validation_policy = 2131952647;
    }
}
