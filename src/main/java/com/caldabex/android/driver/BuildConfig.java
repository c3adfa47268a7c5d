package com.caldabex.android.driver;

/**
 * What the Android build would generate: the application id of the manifest.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.caldabex.android.driver";
}
