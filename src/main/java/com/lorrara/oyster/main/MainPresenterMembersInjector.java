package com.lorrara.oyster.main;

import com.lorrara.oyster.position.location.PositionRepository;

/**
 * Sets positionRepo on MainPresenterImpl after construction. The presenter reads it only in later
 * method calls, never in its constructor.
 */
public final class MainPresenterMembersInjector implements b.a_2<MainPresenterImpl> {
  private final javax.a.a_2<PositionRepository> positionRepoProvider;
  
  private MainPresenterMembersInjector(javax.a.a_2<PositionRepository> positionRepoProvider) {  assert positionRepoProvider != null;
    this.positionRepoProvider = positionRepoProvider;
  }

  public static b.a_2<MainPresenterImpl> create(javax.a.a_2<PositionRepository> positionRepoProvider) {
    return new MainPresenterMembersInjector(positionRepoProvider);
  }

  @Override
  public void a(Object instance) {
    // A null target throws NullPointerException before positionRepo is set.
    MainPresenterImpl target = (MainPresenterImpl) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.positionRepo = positionRepoProvider.a();
  }
}
