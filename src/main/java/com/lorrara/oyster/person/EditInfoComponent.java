/*
 * Declares the single injection entry point for EditInfoActivity instances.
 */
package com.lorrara.oyster.person;

public interface EditInfoComponent {
  void inject(EditInfoActivity EditInfoActivity);
}
