package com.dorrotro.android.common_okhttp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dorrotro.android.common_okhttp";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_VERSION = "9.1.0.1100";
}
