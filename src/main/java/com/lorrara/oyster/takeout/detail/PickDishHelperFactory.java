/*
 * Supplies the DishAdapter for the take-out detail screen. Each get() takes the Application from
 * the provider and passes it to the module's static providePickDishHelper, which builds a new
 * adapter. The component wraps this factory in DoubleCheck, so one adapter is reused per
 * component.
 */
package com.lorrara.oyster.takeout.detail;

import android.app.Application;

import com.lorrara.oyster.takeout.pickdish.DishAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickDishHelperFactory implements Factory<DishAdapter> {
  private final TakeOutDetailModule module;

  private final Provider<Application> applicationProvider;

  private PickDishHelperFactory(
      TakeOutDetailModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<DishAdapter> create(
      TakeOutDetailModule module, Provider<Application> applicationProvider) {
    return new PickDishHelperFactory(module, applicationProvider);
  }

  @Override
  public DishAdapter get() {
    // Preconditions.checkNotNull turns a null result into a NullPointerException with this
    // message, so callers never receive null.
    return (DishAdapter)
        Preconditions.checkNotNull(
            TakeOutDetailModule.providePickDishHelper(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
