package com.tt.pushlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
  public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
  public static final Integer PUSH_BUZID_HW = 47343;
  public static final Integer PUSH_BUZID_MEIZU = 14618;
  public static final Integer PUSH_BUZID_OPPO = 47316;
  public static final Integer PUSH_BUZID_RONGYAO = 47366;
  public static final Integer PUSH_BUZID_VIVO = 47314;
  public static final Integer PUSH_BUZID_XIAOMI = 47342;
  public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
  public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
  public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
  public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
  @Deprecated
  public static final String APPLICATION_ID = "com.tt.pushlibrary";
  public static final String LIBRARY_PACKAGE_NAME = "com.tt.pushlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
