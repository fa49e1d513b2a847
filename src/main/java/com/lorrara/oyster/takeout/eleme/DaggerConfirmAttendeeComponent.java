/*
 * Builds the object graph for the attendee-confirmation screen and uses it to inject an activity.
 * A caller gets a Builder, supplies both the module and an AppComponent, then calls build; the
 * constructor wires every provider once in initialize, and injectActivity afterwards only runs the
 * prepared activity injector. Services are fetched from the AppComponent on each request. The
 * view, and the object handed to the activity, are cached per component by DoubleCheck, so
 * repeated injections through one component share them.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.TreatService;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConfirmAttendeeComponent implements ConfirmActualAttendeeInjector {
    private Provider<Account> accountProvider;
    private Provider<TakeoutService> takeoutServiceProvider;
    private Provider<TreatService> treatServiceProvider;
    private MembersInjector<ConfirmActualAttendeePresenterImpl> presenterMembersInjector;
    private Provider<ConfirmActualAttendeeView> viewProvider;
    private Provider<ConfirmActualAttendeePresenterImpl> presenterProvider;
    private Provider<ActivityComponent> activityComponentProvider;
    private MembersInjector<ConfirmActualAttendeeActivity> confirmActualAttendeeActivityMembersInjector;

    private DaggerConfirmAttendeeComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each anonymous Factory copies the AppComponent reference at wiring time and asks it
        // again on every get, so nothing is cached here. A null result from the AppComponent
        // becomes a NullPointerException carrying the given message.
        this.accountProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.takeoutServiceProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return Preconditions.checkNotNull(this.appComponent.getTakeoutManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.treatServiceProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public final Object get() {
                return Preconditions.checkNotNull(this.appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters from here on: each line uses providers built above it, so moving a line
        // before its inputs would pass null into create.
        this.presenterMembersInjector = TakeOutMembersInjector.create(this.takeoutServiceProvider, this.treatServiceProvider);
        // DoubleCheck keeps the first view it obtains, making the view a single instance for this
        // component's lifetime.
        this.viewProvider = dagger.internal.DoubleCheck.provider(ConfirmActualAttendeeModule_ProvideViewFactory.create(builder.module));
        this.presenterProvider = ConfirmActualAttendeePresenterImpl_Factory.create(this.presenterMembersInjector, this.viewProvider);
        // Because this wrapper is cached, the presenter factory beneath it runs at most once per
        // component, even though that factory is not cached itself.
        this.activityComponentProvider = dagger.internal.DoubleCheck.provider(ConfirmActualAttendeeModule_ProvidePresenterFactory.create(builder.module, this.presenterProvider));
        // The activity injector receives the uncached account provider and the cached wrapper
        // above.
        this.confirmActualAttendeeActivityMembersInjector = ConfirmActualAttendeeActivityMembersInjector.create(this.accountProvider, this.activityComponentProvider);
    }

    @Override
    public final void injectActivity(ConfirmActualAttendeeActivity activity) {
        this.confirmActualAttendeeActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        AppComponent appComponent;
        ConfirmActualAttendeeModule module;

        private Builder() {
        }

        public final ConfirmActualAttendeeInjector build() {
            // The module is checked before appComponent, so when both are missing the message
            // names the module.
            if (this.module == null) {
                throw new IllegalStateException(ConfirmActualAttendeeModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerConfirmAttendeeComponent(this);
            }
        }

        public final Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only null-checks its argument and keeps nothing, so calling it does not change the
         * graph.
         */
        @Deprecated
        public final Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final Builder module(ConfirmActualAttendeeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
