/*
 * Wires the dependency graph for TreatListFragment. initialize builds a chain of providers from
 * the four parts held by the Builder, and inject hands the fragment its adapter, list presenter
 * and SponsorPresenter. Providers wrapped in DoubleCheck.provider create their object once and
 * return that same instance afterwards, so the SponsorPresenter given to the fragment is the one
 * TreatListAdapter receives. The anonymous factories consult the AppComponent on every get() and
 * cache nothing. Obtain a component only through builder(), setting all four parts before build().
 */
package com.lorrara.oyster.treat.sponsor;

import android.content.Context;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.injection.providers.ContextProvider;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SponsorComponent implements SponsorComponent2 {
  private Provider<TreatListAdapter> treatListPresenter;

  private Provider<ItemAdapter<?, Treat>> listPresenter;

  private Provider<Context> context;

  private MembersInjector<TreatListAdapter> lazyUser;

  private Provider<UserProfile> userProvider;

  private Provider<TreatPresenter> pageRepo;

  private MembersInjector<TreatPresenter> sessionLazy;

  private Provider<TreatService> treatRepo;

  private Provider<ReimbursementApi> reimburseRepo;

  private Provider<DataView<Treat>> pageProvider;

  private Provider<SponsorView> view;

  private MembersInjector<SponsorPresenterImpl> presenterLazy;

  private Provider<SponsorPresenterImpl> presenterProvider;

  private Provider<SponsorPresenter> sponsorPresenter;

  private Provider<com.lorrara.oyster.treat.TreatPresenter> treatListAdapter;

  private MembersInjector<TreatListFragment> fragmentInjector;

  /**
   * The constructor is private, so construction goes through Builder.build, which has already
   * checked that no part is null.
   */
  private SponsorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The AppComponent is copied into this factory's own field when the factory is created. Each
    // get() then delegates to that captured instance.
    this.userProvider =
        new Factory<UserProfile>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserProfile get() {
            return appComponent.getMainManager();
          }
        };

    this.lazyUser = TreatListAdapter_MembersInjector.create(userProvider);

    // The context comes from the ActivityModule via ContextProvider and is memoized, so every
    // consumer gets one Context per component.
    this.context = dagger.internal.DoubleCheck.provider(ContextProvider.create(builder.repositoryModule));

    this.treatRepo =
        new Factory<TreatService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TreatService get() {
            return Preconditions.checkNotNull(
                appComponent.getTreatManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reimburseRepo =
        new Factory<ReimbursementApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReimbursementApi get() {
            return Preconditions.checkNotNull(
                appComponent.getReimbursementManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assignment order matters because each create call needs its input providers already
    // assigned. For example, presenterLazy needs treatRepo and reimburseRepo, and
    // presenterProvider needs presenterLazy and view. Moving a line above its inputs would pass
    // null into those factories' constructors, where the asserts reject it when assertions are
    // enabled.
    this.presenterLazy = PresenterMembersInjector.create(treatRepo, reimburseRepo);

    this.view = dagger.internal.DoubleCheck.provider(SponsorViewFactory.create(builder.sponsorModule));

    // Memoization means PresenterImplFactory and the members injector run only on the first get().
    // Later calls return the same SponsorPresenterImpl.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterImplFactory.create(presenterLazy, view));

    // sponsorPresenter is consumed by both TreatListAdapter_Factory and the fragment injector, and
    // memoizing it is what lets them share one presenter.
    this.sponsorPresenter =
        dagger.internal.DoubleCheck.provider(PresenterFactory.create(builder.sponsorModule, presenterProvider));

    this.treatListPresenter = dagger.internal.DoubleCheck.provider(TreatListAdapter_Factory.create(lazyUser, context, sponsorPresenter));

    this.listPresenter =
        dagger.internal.DoubleCheck.provider(
            SponsorModule_ProvideAdapterFactory.create(
                builder.coreComponent, treatListPresenter));

    // The TreatPresenter of this package gets only treatRepo injected. It is then passed, together
    // with coreComponent, into SponsorModule_ProvidePresenterFactory, whose provider yields the
    // com.lorrara.oyster.treat.TreatPresenter the fragment receives.
    this.sessionLazy = TreatPresenter_MembersInjector.create(treatRepo);

    this.pageProvider = dagger.internal.DoubleCheck.provider(SponsorModule_ProvideMvpViewFactory.create(builder.coreComponent));

    this.pageRepo = dagger.internal.DoubleCheck.provider(TreatPresenter_Factory.create(sessionLazy, pageProvider));

    this.treatListAdapter =
        dagger.internal.DoubleCheck.provider(
            SponsorModule_ProvidePresenterFactory.create(
                builder.coreComponent, pageRepo));

    // The arguments go in the order adapter, then treat presenter, then SponsorPresenter.
    this.fragmentInjector =
        TreatListFragment_MembersInjector.create(listPresenter, treatListAdapter, sponsorPresenter);
  }

  @Override
  public void inject(TreatListFragment fragment) {
    // The three providers behind this injector are all DoubleCheck-wrapped, so repeated get()
    // calls on them return the same instances for the life of this component.
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the four parts that initialize reads. Each setter rejects null at once, and build
   * throws IllegalStateException naming the type of the first part still unset.
   */
  public static final class Builder {
    ActivityModule repositoryModule;

    SponsorModule sponsorModule;

    SponsorModule2 coreComponent;

    AppComponent appComponent;

    private Builder() {}

    public SponsorComponent2 build() {
      if (repositoryModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (sponsorModule == null) {
        throw new IllegalStateException(SponsorModule.class.getCanonicalName() + " must be set");
      }
      if (coreComponent == null) {
        throw new IllegalStateException(SponsorModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SponsorComponent(this);
    }

    public Builder setRepositoryModule(ActivityModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder setSponsorModule(SponsorModule sponsorModule) {
      this.sponsorModule = Preconditions.checkNotNull(sponsorModule);
      return this;
    }

    public Builder setCoreComponent(SponsorModule2 coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
