/*
 * Dagger component for the reimbursement screen: it builds a chain of providers from the app
 * component and the presenter module, then injects ReimbursementActivity. Four factories read
 * Account, ReimbursementApi, TreatService and OrderService from the app component and throw if any
 * returns null. The view, the presenter implementation and the abstract presenter are each wrapped
 * in DoubleCheck, so one component creates each of them once and reuses it. initialize must create
 * each provider before the ones that take it.
 */
package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.treat.model.TreatService;

public final class ReimbursementComponent implements ReimbursementActivityInjector {
    private javax.inject.Provider<ReimbursementPresenterImpl> presenterImplProvider;
    private javax.inject.Provider<ReimbursementApi> reimbursementApiProvider;
    private javax.inject.Provider<ReimbursementView> repositoryProvider;
    private dagger.MembersInjector<ReimbursementPresenterImpl> presenterMembersInjector;
    private dagger.MembersInjector<ReimbursementActivity> activityInjector;
    private javax.inject.Provider<ReimbursementPresenter> presenterProvider;
    private javax.inject.Provider<Account> accountProvider;
    private javax.inject.Provider<OrderService> orderServiceProvider;
    private javax.inject.Provider<TreatService> treatServiceProvider;

    ReimbursementComponent(Builder builder) {
        // The assert runs only with assertions enabled; otherwise a null builder fails inside
        // initialize.
        assert builder != null;
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // Each factory captures the app component at build time and asks it again on every get();
        // nothing caches these four.
        this.accountProvider = new dagger.internal.Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return (Account) dagger.internal.Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.reimbursementApiProvider = new dagger.internal.Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return (ReimbursementApi) dagger.internal.Preconditions.checkNotNull(this.appComponent.getReimbursementManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.treatServiceProvider = new dagger.internal.Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return (TreatService) dagger.internal.Preconditions.checkNotNull(this.appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.orderServiceProvider = new dagger.internal.Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return (OrderService) dagger.internal.Preconditions.checkNotNull(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter's members injector takes the API, treat and order providers, which fill
        // the matching public fields of ReimbursementPresenterImpl.
        this.presenterMembersInjector = ReimbursementPresenterMembersInjector.create(this.reimbursementApiProvider, this.treatServiceProvider, this.orderServiceProvider);
        // The view comes from the presenter module, which ReimbursementActivity builds around
        // itself.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(ReimbursementRepositoryProvider.create(builder.presenterModule));
        // Needs the members injector and view provider from the two lines above, so this order
        // must hold.
        this.presenterImplProvider = dagger.internal.DoubleCheck.provider(ReimbursementPresenterFactory.create(this.presenterMembersInjector, this.repositoryProvider));
        // Exposes the implementation through the module as the abstract ReimbursementPresenter
        // type the activity asks for.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ReimbursementPresenterProvider.create(builder.presenterModule, this.presenterImplProvider));
        // The activity receives the account and the single presenter instance.
        this.activityInjector = ReimbursementActivityMembersInjector.create(this.accountProvider, this.presenterProvider);
    }

    @Override
    public final void injectMembers(ReimbursementActivity instance) {
        this.activityInjector.injectMembers(instance);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * initPresenter sets the fields directly; the private constructor leaves builder() as the way
     * to obtain one.
     */
    public static final class Builder {
        ReimbursementPresenterModule presenterModule;
        AppComponent appComponent;

        private Builder() {
        }
    }
}
