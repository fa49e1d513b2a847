/*
 * Declares the single injection entry point for Bind3AccountActivity instances.
 */
package com.lorrara.oyster.person;

public interface Bind3AccountComponent {
  void inject(Bind3AccountActivity Bind3AccountActivity);
}
