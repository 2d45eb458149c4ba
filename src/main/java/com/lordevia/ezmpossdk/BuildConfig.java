package com.lordevia.ezmpossdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lordevia.ezmpossdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "possdk";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.1.29";
}
