/*
 * Builds the object graph for MerchantDetailActivity from an AppComponent and a DetailModule.
 * Builder collects both, and build() throws IllegalStateException if either is missing. The
 * constructor then runs initialize(), which creates every provider once, in dependency order. The
 * four AppComponent-backed providers ask the component again on each get(), while the other
 * Provider fields are wrapped in DoubleCheck, so one component instance reuses the first object
 * each one makes. inject() hands an activity to the members injector, which sets its account and
 * presenter.
 */
package com.lorrara.oyster.merchant.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.treat.model.Treat;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMerchantDetailComponent
        implements MerchantDetailComponent
{
    private Provider<Account> accountProvider;
    private Provider<AccountService> accountRepoProvider;
    private MembersInjector<MerchantDetailActivity> activityMembersInjector;
    private Provider<PageMode> detailPresenterProvider;
    private Provider<MerchantService> merchantRepoProvider;
    private Provider<Merchant> merchantApiProvider;
    private Provider<PreOrderRepository> preorderProvider;
    private Provider<DetailView> orderApiProvider;
    private Provider<DetailPresenterImpl> viewModelProvider;
    private Provider<DetailPresenter> presenterProvider;
    private Provider<Treat> treatProvider;
    private MembersInjector<DetailPresenterImpl> membersInjectorProvider;

    private DaggerMerchantDetailComponent(Builder builder) {
        // The assert is checked only when Java assertions are enabled; without them a null builder
        // fails in initialize() when the first factory reads builder.appComponent.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Non-private route that Builder.build() uses; the byte is ignored and only tells this
     * overload apart from the private constructor.
     */
    DaggerMerchantDetailComponent(Builder builder, byte marker) {
        this(builder);
    }

    public static Builder builder() { return new Builder((byte)0);
    }

    /**
     * Each create() and DoubleCheck.provider() call receives the field values as they are at that
     * moment, so a provider must be assigned before any line that passes it on; moving a line up
     * would hand null onward.
     */
    private void initialize(final Builder builder)
    {
        // The AppComponent reference is copied when the factory is built. Every get() calls the
        // component method again with no caching here, and a null result throws
        // NullPointerException with this message.
        accountProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public final Object get() { return Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        merchantRepoProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public final Object get() { return Preconditions.checkNotNull(appComponent.getMerchantManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        accountRepoProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public final Object get() { return Preconditions.checkNotNull(appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        preorderProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public final Object get() { return Preconditions.checkNotNull(appComponent.getPreorderManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The first get() asks the module factory; later calls on this component return that same
        // object.
        treatProvider = DoubleCheck.provider(BookingFactory.create(builder.module));
        merchantApiProvider = DoubleCheck.provider(MerchantFactory.create(builder.module));
        detailPresenterProvider = DoubleCheck.provider(PageModeFactory.create(builder.module));
        membersInjectorProvider = com.lorrara.oyster.merchant.detail.DetailPresenterMembersInjector.create(merchantRepoProvider, accountRepoProvider, preorderProvider, treatProvider, merchantApiProvider, detailPresenterProvider);
        orderApiProvider = DoubleCheck.provider(ViewFactory.create(builder.module));
        // Cached, so every get() on this provider within one component yields one
        // DetailPresenterImpl.
        viewModelProvider = DoubleCheck.provider(DetailPresenterFactory.create(membersInjectorProvider, orderApiProvider));
        presenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.module, viewModelProvider));
        activityMembersInjector = MerchantDetailActivity_MembersInjector.create(accountProvider, presenterProvider);
    }

    @Override
    public final void inject(MerchantDetailActivity activity) {
        // The presenter provider is cached, so injecting a second activity through the same
        // component gives it the same presenter object.
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder
    {
        AppComponent appComponent;
        DetailModule module;
        private Builder() {}

        Builder(byte marker) {
            this();
        }

        public final Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = ((AppComponent)Preconditions.checkNotNull(appComponent));
            return this;
        }

        @Deprecated
        public final Builder setActivityModule(ActivityModule activityModule) {
            // The module is only null-checked, not stored; no provider in this component reads an
            // ActivityModule.
            Preconditions.checkNotNull(activityModule);
            return this;
        }
        public final Builder setModule(DetailModule module) {
            this.module = ((DetailModule)Preconditions.checkNotNull(module));
            return this;
        }

        /**
         * DetailModule is checked first, so when neither was set the message names DetailModule.
         */
        public final MerchantDetailComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(DetailModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMerchantDetailComponent(this, (byte)0);
        }
    }
}
