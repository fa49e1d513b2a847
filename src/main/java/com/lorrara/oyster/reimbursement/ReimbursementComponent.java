package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.treat.model.TreatService;

/**
 * Object graph for ReimbursementActivity. The account and services come from AppComponent, and the
 * view and presenter come from ReimbursementPresenterModule.
 */
public final class ReimbursementComponent implements ReimbursementActivityInjector {
    private javax.a.a_2<ReimbursementPresenterImpl> presenterImplProvider;
    private javax.a.a_2<ReimbursementApi> reimbursementApiProvider;
    private javax.a.a_2<ReimbursementView> repositoryProvider;
    private b.a_2<ReimbursementPresenterImpl> presenterMembersInjector;
    private b.a_2<ReimbursementActivity> activityInjector;
    private javax.a.a_2<ReimbursementPresenter> presenterProvider;
    private javax.a.a_2<Account> accountProvider;
    private javax.a.a_2<OrderService> orderServiceProvider;
    private javax.a.a_2<TreatService> treatServiceProvider;

    ReimbursementComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // Each service provider reads from the builder's AppComponent when called, not at
        // construction.
        this.accountProvider = new b.a.b_2() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object a() {
                return (Account) b.a.d_2.a(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.reimbursementApiProvider = new b.a.b_2() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object a() {
                return (ReimbursementApi) b.a.d_2.a(this.appComponent.getReimbursementManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.treatServiceProvider = new b.a.b_2() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object a() {
                return (TreatService) b.a.d_2.a(this.appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.orderServiceProvider = new b.a.b_2() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object a() {
                return (OrderService) b.a.d_2.a(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters: every line from here uses providers created above it, so the members
        // injector must exist before the presenter factory.
        this.presenterMembersInjector = ReimbursementPresenterMembersInjector.create(this.reimbursementApiProvider, this.treatServiceProvider, this.orderServiceProvider);
        this.repositoryProvider = b.a.a_2.a(ReimbursementRepositoryProvider.create(builder.presenterModule));
        this.presenterImplProvider = b.a.a_2.a(ReimbursementPresenterFactory.create(this.presenterMembersInjector, this.repositoryProvider));
        this.presenterProvider = b.a.a_2.a(ReimbursementPresenterProvider.create(builder.presenterModule, this.presenterImplProvider));
        this.activityInjector = ReimbursementActivityMembersInjector.create(this.accountProvider, this.presenterProvider);
    }

    @Override
    public final void injectMembers(ReimbursementActivity instance) {
        // Fills the activity's account and presenter fields.
        this.activityInjector.a(instance);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both fields must be set before construction; initPresenter fills and checks them.
     */
    public static final class Builder {
        ReimbursementPresenterModule presenterModule;
        AppComponent appComponent;

        private Builder() {
        }
    }
}
