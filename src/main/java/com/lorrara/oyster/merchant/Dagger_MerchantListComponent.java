/*
 * Builds what MerchantListActivity needs from three modules handed to Builder. Each Builder setter
 * rejects null, and build requires all three to be set. On each call, inject gets the host
 * Activity from the activity module and the AppComponent from its OysterApplication. It then
 * creates a new adapter and two new presenters, and each presenter asks the AppComponent for a
 * merchant manager.
 */
package com.lorrara.oyster.merchant;

import android.app.Activity;

import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.injection.providers.ActivityProvider;
import com.lorrara.oyster.merchant.select.MerchantSelectModule;
import com.lorrara.oyster.merchant.select.MerchantSelectPresenter;

import dagger.internal.Preconditions;

/**
 * Wires the older MerchantListActivity by hand: its adapter, and its list and select presenters
 * over the app's merchant service and position repository.
 */
public final class Dagger_MerchantListComponent implements MerchantListComponent {
    private final Builder builder;

    private Dagger_MerchantListComponent(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MerchantListActivity activity) {
        // The host must be an Activity whose application is an OysterApplication, or these casts
        // throw ClassCastException.
        Activity host = (Activity) ActivityProvider.create(builder.activityModule).get();
        AppComponent appComponent = ((OysterApplication) host.getApplication()).appConfig;
        activity.adapter = new MerchantListAdapter(builder.merchantListModule.context, builder.merchantListModule.view);
        activity.presenter = new MerchantListPresenter(builder.merchantListModule.view, appComponent.getMerchantManager(), appComponent.getPositionManager());
        activity.selectPresenter = new MerchantSelectPresenter(builder.merchantSelectModule.getListener(), appComponent.getMerchantManager());
    }

    public static final class Builder {
        ActivityModule activityModule;
        MerchantListModule merchantListModule;
        MerchantSelectModule merchantSelectModule;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder merchantListModule(MerchantListModule merchantListModule) {
            this.merchantListModule = Preconditions.checkNotNull(merchantListModule);
            return this;
        }

        public Builder merchantSelectModule(MerchantSelectModule merchantSelectModule) {
            this.merchantSelectModule = Preconditions.checkNotNull(merchantSelectModule);
            return this;
        }

        public MerchantListComponent build() {
            // Reports a missing module here rather than as a NullPointerException later in inject.
            if (activityModule == null || merchantListModule == null || merchantSelectModule == null) {
                throw new IllegalStateException("activityModule, merchantListModule and merchantSelectModule must be set");
            }
            return new Dagger_MerchantListComponent(this);
        }
    }
}
