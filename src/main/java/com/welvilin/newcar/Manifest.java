/*
 * Holds the app's custom JPush message permission name as a string constant for other code to
 * reference.
 */
package com.welvilin.newcar;

public final class Manifest {
  public static final class permission {
    //————————JPush Start————————
    public static final String JPUSH_MESSAGE = "com.welvilin.newcar.permission.JPUSH_MESSAGE";
    //————————JPush End————————
  }
}
