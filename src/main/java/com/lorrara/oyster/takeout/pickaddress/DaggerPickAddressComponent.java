/*
 * Wires the pick-address screen together. A Builder collects an AppComponent and a
 * PickAddressModule, and build() refuses to continue unless both are set. initialize() links the
 * providers into a graph: account, position repository and takeout service come from the
 * AppComponent, the view comes from the module, and the presenter is built from the view before
 * the two repositories are injected into it. inject() then gives the activity its account and
 * presenter. The view and presenter providers are wrapped in DoubleCheck, so one component
 * instance yields one view and one presenter however often inject runs.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.TakeoutService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPickAddressComponent implements PickAddressComponent {
    private Provider<Account> accountProvider;
    private MembersInjector<PickAddressActivity> activityInjector;
    private Provider<PickAddressPresenterImpl> presenterFactoryProvider;
    private MembersInjector<PickAddressPresenterImpl> presenterInjector;
    private Provider<PickAddressPresenter> presenterProvider;
    private Provider<PositionRepository> positionRepoProvider;
    private Provider<TakeoutService> takeOutRepoProvider;
    private Provider<PickAddressView> viewProvider;

    public static final class Builder {
        AppComponent appComponent;
        PickAddressModule pickAddressModule;

        private Builder() {
        }

        public final Builder appComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Deprecated
        public final Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final Builder pickAddressModule(PickAddressModule pickAddressModule) {
            this.pickAddressModule = (PickAddressModule) Preconditions.checkNotNull(pickAddressModule);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so when both are missing the exception
         * names PickAddressModule.
         */
        public final PickAddressComponent build() {
            if (this.pickAddressModule == null) {
                throw new IllegalStateException(PickAddressModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerPickAddressComponent(this, (byte) 0);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        Builder(byte b) {
            this();
        }
    }

    private DaggerPickAddressComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    DaggerPickAddressComponent(Builder builder, byte b) {
        this(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create() call stores the provider references it is given at that
     * moment. Moving, for example, the presenterInjector line below presenterFactoryProvider would
     * hand the factory a null injector.
     */
    private void initialize(final Builder builder) {
        // These anonymous factories ask the AppComponent again on every get() and cache nothing
        // themselves. A null from the component raises NullPointerException with the message
        // shown.
        this.accountProvider = new Factory<Account>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Account get() {
                return (Account) Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.positionRepoProvider = new Factory<PositionRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final PositionRepository get() {
                return (PositionRepository) Preconditions.checkNotNull(this.appComponent.getPositionManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.takeOutRepoProvider = new Factory<TakeoutService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final TakeoutService get() {
                return (TakeoutService) Preconditions.checkNotNull(this.appComponent.getTakeoutManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter injector sets positionRepo and takeOutRepo only after the presenter's
        // constructor has run.
        this.presenterInjector = PickAddressPresenterImpl_MembersInjector.create(this.positionRepoProvider, this.takeOutRepoProvider);
        // DoubleCheck keeps the first result, so the module's view is read once per component.
        this.viewProvider = DoubleCheck.provider(PickAddressModule_ProvideViewFactory.create(builder.pickAddressModule));
        this.presenterFactoryProvider = PickAddressPresenterImpl_Factory.create(this.presenterInjector, this.viewProvider);
        // The presenter is cached too, so repeated inject calls on one component share a single
        // PickAddressPresenterImpl.
        this.presenterProvider = DoubleCheck.provider(PickAddressModule_ProvidePresenterFactory.create(builder.pickAddressModule, this.presenterFactoryProvider));
        this.activityInjector = PickAddressActivity_MembersInjector.create(this.accountProvider, this.presenterProvider);
    }

    @Override
    public final void inject(PickAddressActivity pickAddressActivity) {
        this.activityInjector.injectMembers(pickAddressActivity);
    }
}
