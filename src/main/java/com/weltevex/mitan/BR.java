/*
 * Integer ids for bindable properties; the data binding mapper turns them into names.
 */
package com.weltevex.mitan;

public class BR {
  public static final int _all = 0;

  public static final int m = 1;
}
