package com.rensatec.glomohybrid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.com.bbva.mb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "colombiaProdGoogle";
  public static final int VERSION_CODE = 374923270;
  public static final String VERSION_NAME = "25.60.22";
  public static final boolean CHECK_ROOT = true;
  public static final boolean FLAG_SECURE = false;
  public static final boolean SSL_PINNING = true;
  public static final boolean WEB_DEBUG = false;
  public static final String APPSFLYER_KEY = "YOUR_APPSFLYER_KEY";
  public static final String COUNTRY_CODE = "co";
  public static final String DEFAULT_URL = "https://appassets.androidplatform.net/assets/www/index.html";
  public static final String FLAVOR_country = "colombia";
  public static final String FLAVOR_environment = "prod";
  public static final String FLAVOR_services = "google";
}
