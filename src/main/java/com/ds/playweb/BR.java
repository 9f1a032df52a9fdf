package com.ds.playweb;

/**
 * Ids of the data-binding variables and observable properties (0 stands for all of them).
 */
public class BR {
  public static final int _all = 0;

  public static final int suspended = 2;

  public static final int updateControlsVisibility = 3;

  public static final int viewModel = 5;
}
