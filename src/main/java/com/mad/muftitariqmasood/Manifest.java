/*
 * Exposes one permission name string as a constant for code to reference.
 */
package com.mad.muftitariqmasood;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.mad.muftitariqmasood.permission.C2D_MESSAGE";
  }
}
