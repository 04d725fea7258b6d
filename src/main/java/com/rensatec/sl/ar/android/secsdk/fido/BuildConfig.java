package com.rensatec.sl.ar.android.secsdk.fido;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.rensatec.sl.ar.android.secsdk.fido";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 110100;

  public static final String VERSION_NAME = "11.1.0";

  public static final boolean EXCEPTION_LOGS_ENABLED = false;

  public static final boolean EXCEPTION_PRINT_ENABLED = false;
}
