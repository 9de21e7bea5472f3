package com.alsavo.mykolaiv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alsavo.mykolaiv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.10";
  public static final int VERSION_DATABASE = 9;
  public static final String DATE_RELEASE = "20:41 09.12.2020";
}
