package com.capstone.english4kids;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the app is in debug mode. **/
  public static final boolean DEBUG = true;
}
