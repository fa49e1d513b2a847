/*
 * Builds the object graph for the treat detail screen and injects it into a TreatDetailActivity.
 * Builder collects four modules and an AppComponent, build() refuses to continue if any is unset,
 * and the private constructor wires every provider once in initialize(). Providers wrapped in
 * DoubleCheck.provider keep one instance for the life of this component. The anonymous Factory
 * classes ask AppComponent for a service on every get(), and all but the UserProfile one throw if
 * it returns null. inject() then hands the account, presenter, adapter and profile to the
 * activity.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.injection.providers.ContextProvider;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.approver.ApproverModule;
import com.lorrara.oyster.treat.approver.ApproverModule_ProvidePresenterFactory;
import com.lorrara.oyster.treat.approver.ApproverModule_ProvideViewFactory;
import com.lorrara.oyster.treat.approver.ApproverPresenterImpl;
import com.lorrara.oyster.treat.approver.ApproverPresenterImpl_Factory;
import com.lorrara.oyster.treat.approver.ApproverPresenterImpl_MembersInjector;
import com.lorrara.oyster.treat.model.TreatService;
import com.lorrara.oyster.treat.sponsor.PresenterImplFactory;
import com.lorrara.oyster.treat.sponsor.SponsorModule;
import com.lorrara.oyster.treat.sponsor.SponsorPresenterImpl;
import com.lorrara.oyster.treat.sponsor.SponsorViewFactory;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerTreatDetailComponent implements TreatDetailComponent {
  /**
   * Not memoized: each get() calls getAccountManager() on AppComponent again.
   */
  private Provider<Account> accountProvider;
  /**
   * Memoized, so the module's flag is read and boxed once per component.
   */
  private Provider<Boolean> flagProvider;

  /**
   * Sets a ReimbursementApi and a TreatService on an ApproverPresenterImpl; approverViewProvider
   * uses it when it builds that presenter.
   */
  private MembersInjector<ApproverPresenterImpl> approverPresenterProvider;

  /**
   * Yields one memoized ApproverPresenterImpl per component; the approver presenter given to
   * TreatDetailPresenterImpl is built from it.
   */
  private Provider<ApproverPresenterImpl> approverViewProvider;

  private MembersInjector<SponsorPresenterImpl> sponsorPresenterProvider;

  /**
   * Yields one memoized SponsorPresenterImpl per component, built with sponsorPresenterProvider's
   * injector.
   */
  private Provider<SponsorPresenterImpl> sponsorStateProvider;

  private Provider<TreatDetailPresenterImpl> presenterFactoryProvider;

  private Provider<TreatDetailPresenter> presenterProvider;

  private Provider<TreatDetailAdapter> adapterProvider;

  /**
   * Returns the same TreatDetailAdapter as adapterProvider, typed as ItemAdapter<?, ?> for the
   * activity.
   */
  private Provider<ItemAdapter<?, ?>> baseAdapterProvider;

  private MembersInjector<TreatDetailActivity> treatDetailActivityMembersInjector;

  /**
   * Only Builder.build() calls this, and build() has already checked every module, so initialize
   * can read the builder's fields without null checks.
   */
  private DaggerTreatDetailComponent(final Builder builder) {
    assert builder != null;
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it. For example,
   * approverViewProvider needs approverPresenterProvider. Moving an assignment above its inputs
   * would pass a null provider into a factory's create().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.accountProvider = new Factory<Account>() {
      // The Factory holds the AppComponent, not an Account, so the account is looked up anew on
      // each get().
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Account get() {
        // A null from getAccountManager() becomes a NullPointerException with this message,
        // instead of a null account reaching the activity.
        return Preconditions.checkNotNull(
            appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.flagProvider =
        DoubleCheck.provider(ProvideFlagFactory.create(builder.treatDetailModule));

    // The approver injector takes ReimbursementApi first and TreatService second; the sponsor
    // injector below takes them the other way round, so the two argument lists are not
    // interchangeable.
    this.approverPresenterProvider =
        ApproverPresenterImpl_MembersInjector.create(
            new Factory<ReimbursementApi>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public ReimbursementApi get() {
                return Preconditions.checkNotNull(
                    appComponent.getReimbursementManager(), "Cannot return null from a non-@Nullable component method");
              }
            },
            new Factory<TreatService>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public TreatService get() {
                return Preconditions.checkNotNull(
                    appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
              }
            });

    // The view factory has its own DoubleCheck, so ApproverModule's view is read once; the outer
    // DoubleCheck keeps a single approver presenter.
    this.approverViewProvider =
        DoubleCheck.provider(
            ApproverPresenterImpl_Factory.create(
                approverPresenterProvider,
                DoubleCheck.provider(ApproverModule_ProvideViewFactory.create(builder.approverModule))));

    this.sponsorPresenterProvider =
        com.lorrara.oyster.treat.sponsor.PresenterMembersInjector.create(
            new Factory<TreatService>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public TreatService get() {
                return Preconditions.checkNotNull(
                    appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
              }
            },
            new Factory<ReimbursementApi>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public ReimbursementApi get() {
                return Preconditions.checkNotNull(
                    appComponent.getReimbursementManager(), "Cannot return null from a non-@Nullable component method");
              }
            });

    // Same shape as the approver wiring: the sponsor view is memoized on its own, and so is the
    // SponsorPresenterImpl built from it.
    this.sponsorStateProvider =
        DoubleCheck.provider(
            PresenterImplFactory.create(
                sponsorPresenterProvider,
                DoubleCheck.provider(SponsorViewFactory.create(builder.sponsorModule))));

    // Memoized so the presenter bound below and the one injected into the activity are the same
    // TreatDetailPresenterImpl. Its approver and sponsor presenters are also single per component.
    this.presenterFactoryProvider =
        DoubleCheck.provider(
            com.lorrara.oyster.treat.detail.PresenterFactory.create(
                TreatDetailPresenter_MembersInjector.create(
                    flagProvider,
                    DoubleCheck.provider(
                        ApproverModule_ProvidePresenterFactory.create(builder.approverModule, approverViewProvider)),
                    DoubleCheck.provider(
                        com.lorrara.oyster.treat.sponsor.PresenterFactory.create(builder.sponsorModule, sponsorStateProvider)),
                    new Factory<MerchantService>() {
                      // This factory and the next three are not memoized, so every presenter
                      // injection fetches each service afresh. Because presenterFactoryProvider is
                      // memoized, that injection happens only once per component.
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public MerchantService get() {
                        return Preconditions.checkNotNull(
                            appComponent.getMerchantManager(), "Cannot return null from a non-@Nullable component method");
                      }
                    },
                    new Factory<TreatService>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public TreatService get() {
                        return Preconditions.checkNotNull(
                            appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
                      }
                    },
                    new Factory<OrderService>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public OrderService get() {
                        return Preconditions.checkNotNull(
                            appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
                      }
                    },
                    new Factory<PreOrderRepository>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public PreOrderRepository get() {
                        return Preconditions.checkNotNull(
                            appComponent.getPreorderManager(), "Cannot return null from a non-@Nullable component method");
                      }
                    }),
                DoubleCheck.provider(ProvideMvpViewFactory.create(builder.treatDetailModule))));

    // Exposes the memoized TreatDetailPresenterImpl as TreatDetailPresenter, so both types resolve to
    // one object.
    this.presenterProvider =
        DoubleCheck.provider(
            ProvidePresenterFactory.create(builder.treatDetailModule, presenterFactoryProvider));

    // The adapter has no members to inject.
    this.adapterProvider =
        DoubleCheck.provider(
            ProvideAdapterFactory.create(
                MembersInjectors.<TreatDetailAdapter>noOp(),
                DoubleCheck.provider(ContextProvider.create(builder.activityModule))));

    // Wraps the memoized adapterProvider, so one TreatDetailAdapter is made per component, using
    // the Context that ActivityModule supplies once.
    this.baseAdapterProvider =
        DoubleCheck.provider(
            ProvideBaseAdapterFactory.create(builder.treatDetailModule, adapterProvider));

    // Arguments are positional and must follow the injector's create(): account, presenter,
    // adapter, then profile.
    this.treatDetailActivityMembersInjector =
        TreatDetailActivity_MembersInjector.create(
            accountProvider,
            presenterProvider,
            baseAdapterProvider,
            new Factory<UserProfile>() {
              // Unlike the other AppComponent lookups, this one has no Preconditions check, so a
              // null from getMainManager() reaches the activity's profile field as null.
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public UserProfile get() {
                return appComponent.getMainManager();
              }
            });
  }

  /**
   * Each call runs the injector again. The memoized presenter and adapter are shared across calls,
   * while the account and profile are fetched again.
   */
  @Override
  public void inject(TreatDetailActivity activity) {
    treatDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Every setter rejects null at once. build() throws IllegalStateException naming the first unset
   * input, checked in this order: treat detail, approver, sponsor, activity module, app component.
   */
  public static final class Builder {
    private TreatDetailModule treatDetailModule;
    private ApproverModule approverModule;
    private SponsorModule sponsorModule;
    private ActivityModule activityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public TreatDetailComponent build() {
      if (treatDetailModule == null) {
        throw new IllegalStateException(TreatDetailModule.class.getCanonicalName() + " must be set");
      }
      if (approverModule == null) {
        throw new IllegalStateException(ApproverModule.class.getCanonicalName() + " must be set");
      }
      if (sponsorModule == null) {
        throw new IllegalStateException(SponsorModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTreatDetailComponent(this);
    }

    public Builder approverModule(ApproverModule approverModule) {
      this.approverModule = Preconditions.checkNotNull(approverModule);
      return this;
    }

    public Builder sponsorModule(SponsorModule sponsorModule) {
      this.sponsorModule = Preconditions.checkNotNull(sponsorModule);
      return this;
    }

    public Builder treatDetailModule(TreatDetailModule treatDetailModule) {
      this.treatDetailModule = Preconditions.checkNotNull(treatDetailModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
