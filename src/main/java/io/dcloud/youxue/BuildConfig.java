package io.dcloud.youxue;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.dcloud.youxue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "youxue";
  public static final int VERSION_CODE = 81;
  public static final String VERSION_NAME = "1.6.2";
}
