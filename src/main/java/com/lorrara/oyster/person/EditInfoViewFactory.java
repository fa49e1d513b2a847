/*
 * Returns the view stored in the module on every call, failing if that field is null.
 */
package com.lorrara.oyster.person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditInfoViewFactory implements Factory<EditInfoView> {
  private final EditInfoModule module;

  private EditInfoViewFactory(EditInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final EditInfoView get() {
    // The component wraps this factory in DoubleCheck, so it is asked at most once per component.
    return Preconditions.checkNotNull(
        module.view, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditInfoView> create(EditInfoModule module) {
    return new EditInfoViewFactory(module);
  }
}
