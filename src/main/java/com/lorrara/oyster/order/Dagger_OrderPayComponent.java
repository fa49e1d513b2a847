/*
 * Builds the pay screen's objects by hand. Builder collects an AppComponent and an OrderPayModule,
 * and build refuses to go on unless both are set. inject then fills the activity's account field
 * and creates a presenter whose order service and event bus come from the AppComponent. Each
 * inject call makes a fresh OrderPayPresenter, so injecting twice replaces the activity's
 * presenter.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;

import dagger.internal.Preconditions;

/**
 * Wires the older personal-pay screen: the account, and an OrderPayPresenter around the
 * OrderPayModule's view with the order service and event bus of the AppComponent.
 */
public final class Dagger_OrderPayComponent implements OrderPayComponent {
    private final AppComponent appComponent;
    private final OrderPayModule orderPayModule;

    private Dagger_OrderPayComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.orderPayModule = builder.orderPayModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OrderPayActivity activity) {
        // Each value taken from the AppComponent passes through checkNotNull, so a null fails here
        // with a NullPointerException rather than later in the screen.
        activity.authInfo = Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        // The presenter's repository fields are assigned only after its constructor returns, so
        // they are unset while it runs.
        OrderPayPresenter presenter = new OrderPayPresenter(orderPayModule.view);
        presenter.orderRepo = Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
        presenter.eventBus = Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
        activity.presenter = presenter;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private OrderPayModule orderPayModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull rejects null at once, so each builder field is either unset or
            // non-null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is null-checked and then dropped; nothing in this component reads it.
         */
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder orderPayModule(OrderPayModule orderPayModule) {
            this.orderPayModule = Preconditions.checkNotNull(orderPayModule);
            return this;
        }

        public OrderPayComponent build() {
            // The module is checked before the AppComponent, so when both are missing the message
            // names OrderPayModule.
            if (orderPayModule == null) {
                throw new IllegalStateException(OrderPayModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new Dagger_OrderPayComponent(this);
        }
    }
}
