package io.mpos.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  @Deprecated
  public static final String APPLICATION_ID = "io.mpos.android";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG_BUILD = Boolean.parseBoolean("false");

  public static final String FLAVOR = "";

  public static final String LIBRARY_PACKAGE_NAME = "io.mpos.android";

  public static final String VERSION_NAME = "2.48.0-20200508-518eed9";

  public static final String VERSION_NUMBER = "2.48.0";

  public static final String BUILD = "20200508-518eed9";

  public static final int VERSION_CODE = 24800;
}
