/*
 * Builds the invoice screen's injector from an AppComponent alone, with no screen module. Each
 * injection asks the app component afresh for the account manager and the user manager and passes
 * both providers' results to the activity's members injector.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerInvoiceComponent implements InvoiceActivityComponent {
    private MembersInjector<InvoiceActivity> invoiceActivityMembersInjector;
    private Provider<Account> accountProvider;
    private Provider<AccountService> userProvider;

    private DaggerInvoiceComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Reads the builder's app component once, when this provider is created; get then asks it
        // for the account manager on every call and rejects null.
        this.accountProvider = new Factory() {
            private final AppComponent alipay2Component = builder.commonComponent;

            @Override
            public Account get() {
                return (Account) Preconditions.checkNotNull(this.alipay2Component.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same pattern for the user manager, exposed as AccountService.
        this.userProvider = new Factory() {
            private final AppComponent alipay2Component = builder.commonComponent;

            @Override
            public AccountService get() {
                return (AccountService) Preconditions.checkNotNull(this.alipay2Component.getUserManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Both providers must be assigned before this line, since the injector stores them as
        // given.
        this.invoiceActivityMembersInjector = InvoiceActivityMembersInjector.create(this.accountProvider, this.userProvider);
    }

    @Override
    public void injectInto(InvoiceActivity activity) {
        // Nothing here is cached, so each injection gets whatever the app component returns at
        // that moment.
        this.invoiceActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        AppComponent commonComponent;

        private Builder() {
        }

        /**
         * The app component is the only required part; a missing one fails before any wiring.
         */
        public InvoiceActivityComponent build() {
            if (this.commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerInvoiceComponent(this);
            }
        }

        public Builder commonComponent(AppComponent appComponent) {
            this.commonComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only null-checks its argument; nothing is stored.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
