package com.belvito.christianiataxidriver;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.example.driverapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "defaultDriver";

  public static final int VERSION_CODE = 51;

  public static final String VERSION_NAME = "2.50";

  public static final boolean isUmiPakistan = false;
}
