package com.caldabex.android.driver;

/**
 * Ids of the data-binding variables, the same ids that DataBinderMapperImpl names and the binding
 * implementations pass to notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int answer = 1;

  public static final int company = 2;

  public static final int confirmPassword = 3;

  public static final int division = 4;

  public static final int driver = 5;

  public static final int list = 6;

  public static final int load = 7;

  public static final int mission = 8;

  public static final int offer = 9;

  public static final int phone = 10;

  public static final int phoneFormatter = 11;

  public static final int selected = 12;

  public static final int step = 13;

  public static final int stepType = 14;

  public static final int success = 15;

  public static final int user = 16;

  public static final int userBlocked = 17;
}
