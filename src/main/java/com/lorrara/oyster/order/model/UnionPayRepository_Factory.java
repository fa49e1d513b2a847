/*
 * Builds a UnionPayRepository on each get(). It constructs the repository with the Application
 * from its provider and then runs the members injector on that new instance. Nothing is cached
 * here, so two get() calls yield two separate repositories.
 */
package com.lorrara.oyster.order.model;

import android.app.Application;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UnionPayRepository_Factory implements Factory<UnionPayRepository> {
  /**
   * Holds a members injector rather than a provider, despite its name; it fills injectable fields
   * after construction.
   */
  private final MembersInjector<UnionPayRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private UnionPayRepository_Factory(
      MembersInjector<UnionPayRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UnionPayRepository get() {
    // The constructor runs first and member injection second, and injectMembers returns the same
    // instance it injected.
    return MembersInjectors.injectMembers(
        repositoryProvider, new UnionPayRepository(applicationProvider.get()));
  }

  public static Factory<UnionPayRepository> create(
      MembersInjector<UnionPayRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new UnionPayRepository_Factory(repositoryProvider, applicationProvider);
  }
}
