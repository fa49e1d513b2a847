package com.lorrara.oyster.main;

/**
 * Creates a new MainPresenterImpl from the current view on every call. The members injector, which
 * sets positionRepo, is passed along with it.
 */
public final class MainPresenter_Factory implements b.a.b_2<MainPresenterImpl> {
  private final b.a_2<MainPresenterImpl> membersInjector;
  private final javax.a.a_2<MainMvpView> mvpViewProvider;
  
  private MainPresenter_Factory(
      b.a_2<MainPresenterImpl> membersInjector,
      javax.a.a_2<MainMvpView> mvpViewProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  public static b.a.b_2<MainPresenterImpl> create(
      b.a_2<MainPresenterImpl> membersInjector,
      javax.a.a_2<MainMvpView> mvpViewProvider) {
    return new MainPresenter_Factory(membersInjector, mvpViewProvider);
  }

  @Override
  public MainPresenterImpl a() {
    return b.a.c_2.a(
        membersInjector,
        new MainPresenterImpl(mvpViewProvider.a()));
  }

}
