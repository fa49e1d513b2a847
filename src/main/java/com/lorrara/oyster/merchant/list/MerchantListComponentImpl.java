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

/**
 * Wires MerchantListActivity by hand. Shared objects come from AppComponent, screen objects from
 * MerchantListModule and ActivityModule.
 */
public final class MerchantListComponentImpl implements MerchantListComponent {
    private javax.a.a_2<Account> accountProvider;
    private javax.a.a_2<PositionRepository> positionRepositoryProvider;
    private javax.a.a_2<MerchantService> merchantServiceProvider;
    private javax.a.a_2<AccountService> accountServiceProvider;
    private b.a_2<MerchantListPresenter2> presenter2MembersInjector;
    private javax.a.a_2<MerchantListView> viewProvider;
    private javax.a.a_2<MerchantListPresenter2> basePresenterProvider;
    private javax.a.a_2<MerchantListPresenter> presenterProvider;
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<MerchantAdapter> adapterProvider;
    private b.a_2<MerchantListActivity> injector;

    /**
     * Order matters. Each field is built from fields assigned above it, so moving a line below its
     * first use hands null to a factory.
     */
    private MerchantListComponentImpl(final MerchantListComponentBuilder builder) {
        assert builder != null;
        // Providers that delegate to the application component
        accountProvider = new b.a.b_2<Account>() {
            // Captured when the delegate is made; later changes to the builder's field are not
            // seen.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Account a() {
                return b.a.d_2.a(appComponent.getAccountManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        positionRepositoryProvider = new b.a.b_2<PositionRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final PositionRepository a() {
                return b.a.d_2.a(appComponent.getPositionRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        merchantServiceProvider = new b.a.b_2<MerchantService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final MerchantService a() {
                return b.a.d_2.a(appComponent.getMerchantService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        accountServiceProvider = new b.a.b_2<AccountService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final AccountService a() {
                return b.a.d_2.a(appComponent.getAccountService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // MerchantListPresenter2 gets the position repository, merchant service and account
        // service through this injector.
        presenter2MembersInjector = MerchantListPresenter2MembersInjector.create(
                positionRepositoryProvider, merchantServiceProvider, accountServiceProvider);
        viewProvider = b.a.a_2.a(MerchantListViewFactory.create(builder.module));
        // basePresenterProvider is the only provider here not passed through b.a.a_2.a.
        basePresenterProvider = MerchantListPresenter2Factory.create(presenter2MembersInjector, viewProvider);
        // The MerchantListPresenter handed out is the MerchantListPresenter2 instance, via
        // providePresenter.
        presenterProvider = b.a.a_2.a(MerchantListPresenterFactory.create(builder.module, basePresenterProvider));
        contextProvider = b.a.a_2.a(ContextProvider.create(builder.activityModule));
        // The adapter is built with the context that ActivityModule supplies.
        adapterProvider = b.a.a_2.a(ContextBoundProviderFactory.create(
                (b.a_2<MerchantAdapter>) (b.a_2) b.a.c_2.a_2.INSTANCE, contextProvider));
        // Only the account, presenter and adapter are set on the activity.
        injector = MerchantListActivityMembersInjector.create(accountProvider, presenterProvider, adapterProvider);
    }

    public static MerchantListComponentBuilder builder() {
        return new MerchantListComponentBuilder();
    }

    @Override
    public final void inject(MerchantListActivity activity) {
        // Each call runs the whole injection again.
        injector.a(activity);
    }

    /**
     * All three parts are required. build checks them in the order module, activityModule,
     * appComponent and names the first one missing.
     */
    public static final class MerchantListComponentBuilder {
        MerchantListModule module;
        ActivityModule activityModule;
        AppComponent appComponent;

        private MerchantListComponentBuilder() {
        }

        public final MerchantListComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = b.a.d_2.a(appComponent);
            return this;
        }

        public final MerchantListComponentBuilder activityModule(ActivityModule activityModule) {
            this.activityModule = b.a.d_2.a(activityModule);
            return this;
        }

        public final MerchantListComponentBuilder module(MerchantListModule module) {
            this.module = b.a.d_2.a(module);
            return this;
        }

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
