/*
 * Builds the merchant list screen's object graph and injects a MerchantListActivity with it. The
 * nested builder collects a MerchantListModule, an ActivityModule and an AppComponent. build
 * checks all three and passes itself to the private constructor, which creates each provider once,
 * in dependency order, and ends with the activity injector. Services such as the account and
 * merchant service are fetched from the AppComponent on each get(). The view, presenter, context
 * and adapter are cached per component instance.
 */
package com.lorrara.oyster.merchant.list;

import android.content.Context;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.injection.providers.ContextProvider;
import com.lorrara.oyster.merchant.ContextBoundProviderFactory;
import com.lorrara.oyster.merchant.MerchantAdapter;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.position.location.PositionRepository;

public final class MerchantListComponentImpl implements MerchantListComponent {
    private javax.inject.Provider<Account> accountProvider;
    private javax.inject.Provider<PositionRepository> positionRepositoryProvider;
    private javax.inject.Provider<MerchantService> merchantServiceProvider;
    private javax.inject.Provider<AccountService> accountServiceProvider;
    private dagger.MembersInjector<MerchantListPresenterImpl> presenter2MembersInjector;
    private javax.inject.Provider<MerchantListView> viewProvider;
    private javax.inject.Provider<MerchantListPresenterImpl> basePresenterProvider;
    private javax.inject.Provider<MerchantListPresenter> presenterProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<MerchantAdapter> adapterProvider;
    private dagger.MembersInjector<MerchantListActivity> injector;

    /**
     * Assignment order matters here. Each provider is built from ones assigned above it, so moving
     * a line above its inputs would pass a null provider into a create call.
     */
    private MerchantListComponentImpl(final MerchantListComponentBuilder builder) {
        assert builder != null;
        // Providers that delegate to the application component
        accountProvider = new dagger.internal.Factory<Account>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Account get() {
                return dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        positionRepositoryProvider = new dagger.internal.Factory<PositionRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final PositionRepository get() {
                return dagger.internal.Preconditions.checkNotNull(appComponent.getPositionRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        merchantServiceProvider = new dagger.internal.Factory<MerchantService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final MerchantService get() {
                return dagger.internal.Preconditions.checkNotNull(appComponent.getMerchantService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        accountServiceProvider = new dagger.internal.Factory<AccountService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final AccountService get() {
                return dagger.internal.Preconditions.checkNotNull(appComponent.getAccountService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // MerchantListPresenterImpl gets the position repository, merchant service and account
        // service through this injector.
        presenter2MembersInjector = MerchantListPresenter_MembersInjector.create(
                positionRepositoryProvider, merchantServiceProvider, accountServiceProvider);
        // DoubleCheck.provider keeps the first value it returns. The view read from builder.module
        // on first use therefore stays in use for the rest of this component's life, even if the
        // module's view field changes later.
        viewProvider = dagger.internal.DoubleCheck.provider(MerchantListViewFactory.create(builder.module));
        // basePresenterProvider is the only provider here not passed through DoubleCheck.provider.
        basePresenterProvider = MerchantListPresenter_Factory.create(presenter2MembersInjector, viewProvider);
        // The MerchantListPresenter handed out is the MerchantListPresenterImpl instance, via
        // providePresenter.
        presenterProvider = dagger.internal.DoubleCheck.provider(MerchantListPresenterFactory.create(builder.module, basePresenterProvider));
        contextProvider = dagger.internal.DoubleCheck.provider(ContextProvider.create(builder.activityModule));
        // No members injection follows construction of the adapter, since the noOp injector does
        // nothing. The double cast through the raw MembersInjector type only adapts noOp's generic
        // type to MerchantAdapter.
        adapterProvider = dagger.internal.DoubleCheck.provider(ContextBoundProviderFactory.create(
                (dagger.MembersInjector<MerchantAdapter>) (dagger.MembersInjector) dagger.internal.MembersInjectors.noOp(), contextProvider));
        injector = MerchantListActivityMembersInjector.create(accountProvider, presenterProvider, adapterProvider);
    }

    public static MerchantListComponentBuilder builder() {
        return new MerchantListComponentBuilder();
    }

    /**
     * This can be called for several activities. All of them receive the same cached presenter and
     * adapter from this component.
     */
    @Override
    public final void inject(MerchantListActivity activity) {
        injector.injectMembers(activity);
    }

    /**
     * Each setter rejects null at once with checkNotNull and returns the builder for chaining.
     * Calling a setter twice keeps the last value.
     */
    public static final class MerchantListComponentBuilder {
        MerchantListModule module;
        ActivityModule activityModule;
        AppComponent appComponent;

        private MerchantListComponentBuilder() {
        }

        public final MerchantListComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public final MerchantListComponentBuilder activityModule(ActivityModule activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final MerchantListComponentBuilder module(MerchantListModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The checks run in the order module, activityModule, appComponent. When several are
         * missing, the exception names the first one; for example, setting only appComponent fails
         * on MerchantListModule.
         */
        public final MerchantListComponent build() {
            if (module == null) {
                throw new IllegalStateException(MerchantListModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MerchantListComponentImpl(this);
        }
    }
}
