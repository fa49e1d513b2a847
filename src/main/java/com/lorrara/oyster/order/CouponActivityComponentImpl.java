/*
 * Builds the coupon screen's dependency graph. Anonymous factories pull the account, order, user
 * and profile services from an AppComponent, and those are chained into presenter factories whose
 * result goes to the CouponActivity injector. The builder must receive both a CouponModule and an
 * AppComponent before build(), or build() throws IllegalStateException. The constructor creates
 * every provider once, in dependency order, so each factory is given providers that already exist.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.order.model.OrderService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponActivityComponentImpl implements CouponActivityComponent {
    private Provider<Account> accountRepoProvider;
    private MembersInjector<CouponActivity> activityInjector;
    private MembersInjector<CouponPresenterImpl> couponInjector;
    /**
     * Each get() builds and injects a new CouponPresenterImpl. Within this component, only
     * presenterProvider calls it, and that provider is DoubleCheck-wrapped.
     */
    private Provider<CouponPresenterImpl> couponPresenterProvider;
    private Provider<CouponView> couponViewProvider;
    private Provider<AccountService> accountServiceProvider;
    private Provider<OrderService> orderRepoProvider;
    private Provider<UserProfile> mainComponentProvider;
    private Provider<CouponPresenter> presenterProvider;

    /**
     * Assignment order matters. couponInjector needs the order and account-service providers, and
     * couponPresenterProvider needs couponInjector and couponViewProvider. presenterProvider needs
     * couponPresenterProvider, and activityInjector needs presenterProvider. Moving a line earlier
     * would hand a null provider to a factory, and the factory's assertions trip if they are
     * enabled.
     */
    private CouponActivityComponentImpl(CouponActivityComponentBuilder couponActivityComponentBuilder) {
        assert couponActivityComponentBuilder != null;
        // Each anonymous Factory keeps the AppComponent reference and calls it on every get(), so
        // the AppComponent decides whether the same instance comes back.
        this.accountRepoProvider = new Factory<Account>() {
            private final AppComponent commonComponent = couponActivityComponentBuilder.commonComponent;

            @Override
            public final Account get() {
                // If getAccountManager returns null, this throws NullPointerException with this
                // message instead of injecting null.
                return Preconditions.checkNotNull(this.commonComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.orderRepoProvider = new Factory<OrderService>() {
            private final AppComponent commonComponent = couponActivityComponentBuilder.commonComponent;

            @Override
            public final OrderService get() {
                return Preconditions.checkNotNull(this.commonComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.accountServiceProvider = new Factory<AccountService>() {
            private final AppComponent commonComponent = couponActivityComponentBuilder.commonComponent;

            @Override
            public final AccountService get() {
                return Preconditions.checkNotNull(this.commonComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The order provider goes first and the account-service provider second, matching
        // CouponPresenterMembersInjector.create's parameter order.
        this.couponInjector = CouponPresenterMembersInjector.create(this.orderRepoProvider, this.accountServiceProvider);
        // Only the view provider and the CouponPresenter provider are passed through DoubleCheck.provider.
        // The account, order and implementation providers are used exactly as created.
        this.couponViewProvider = dagger.internal.DoubleCheck.provider(CouponViewFactory.create(couponActivityComponentBuilder.couponModule));
        this.couponPresenterProvider = CouponPresenterFactoryImpl.create(this.couponInjector, this.couponViewProvider);
        // DoubleCheck keeps the first presenter it gets, so every inject() on this component hands
        // out the same presenter instance.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(CouponPresenterFactory.create(couponActivityComponentBuilder.couponModule, this.couponPresenterProvider));
        this.activityInjector = CouponActivityMembersInjector.create(this.accountRepoProvider, this.presenterProvider);
        // Created last because no other provider here depends on it. mainComponent() queries it on
        // each call.
        this.mainComponentProvider = new Factory<UserProfile>() {
            private final AppComponent commonComponent = couponActivityComponentBuilder.commonComponent;

            @Override
            public final UserProfile get() {
                return this.commonComponent.getMainManager();
            }
        };
    }

    /**
     * Constructor called by build(). The byte argument is ignored and only gives this constructor
     * a signature different from the private one.
     */
    CouponActivityComponentImpl(CouponActivityComponentBuilder couponActivityComponentBuilder, byte b) {
        this(couponActivityComponentBuilder);
    }

    public static CouponActivityComponentBuilder builder() {
        return new CouponActivityComponentBuilder();
    }

    @Override
    public final UserProfile mainComponent() {
        return this.mainComponentProvider.get();
    }

    @Override
    public final void inject(CouponActivity couponActivity) {
        this.activityInjector.injectMembers(couponActivity);
    }

    public static final class CouponActivityComponentBuilder {
        AppComponent commonComponent;
        CouponModule couponModule;

        private CouponActivityComponentBuilder() {
        }

        /**
         * couponModule is checked before commonComponent, so if neither is set, the exception
         * names CouponModule.
         */
        public final CouponActivityComponent build() {
            if (this.couponModule == null) {
                throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
            } else if (this.commonComponent != null) {
                return new CouponActivityComponentImpl(this, (byte) 0);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        public final CouponActivityComponentBuilder commonComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, so when build() checks the field
            // it is either unset or non-null.
            this.commonComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Deprecated
        public final CouponActivityComponentBuilder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final CouponActivityComponentBuilder couponModule(CouponModule couponModule) {
            this.couponModule = Preconditions.checkNotNull(couponModule);
            return this;
        }
    }
}
