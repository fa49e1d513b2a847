package com.lorrara.oyster.treat.approver;

import android.app.Activity;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.injection.providers.ActivityProvider;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

/**
 * Wires the approver screen. It takes app-level services from AppComponent, the activity from
 * ActivityModule and the view from ApproverModule, and uses them to inject ApproverListFragment.
 */
public final class DaggerApproverComponent implements ApproverListComponent {
    private b.a_2<ApproverPresenterImpl> presenterMembersInjector;
    private javax.a.a_2<ApproverView> viewProvider;
    private javax.a.a_2<ApproverPresenterImpl> presenterImplProvider;
    private javax.a.a_2<ApproverPresenter> presenterProvider;
    private b.a_2<ApproverAdapter> adapterMembersInjector;
    private javax.a.a_2<UserProfile> mainRepoProvider;
    private javax.a.a_2<Activity> activityProvider;
    private javax.a.a_2<ApproverAdapter> adapterProvider;
    private javax.a.a_2<ItemAdapter<?, Treat>> approverPresenterProvider;
    private b.a_2<ApproverListFragment> fragmentMembersInjector;
    private javax.a.a_2<ReimbursementApi> reimburseRepoProvider;
    private javax.a.a_2<TreatService> treatRepoProvider;

    private DaggerApproverComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers must be created in dependency order, because each create call reads fields
     * assigned above it. Moving one earlier passes null, which trips the factory asserts when they
     * are enabled.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Calls getMainManager on every fetch. Unlike the two services below, its result is
        // returned without the b.a.d_2.a call and message.
        this.mainRepoProvider =
                new b.a.b_2<UserProfile>() {
                    // The AppComponent reference is captured when the provider is built, so later
                    // changes to builder fields do not reach it.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserProfile a() {
                        return appComponent.getMainManager();
                    }
                };
        this.adapterMembersInjector = ApproverAdapter_MembersInjector.create(mainRepoProvider);
        this.activityProvider =
                b.a.a_2.a(ActivityProvider.create(builder.activityModule));
        this.reimburseRepoProvider =
                new b.a.b_2<ReimbursementApi>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ReimbursementApi a() {
                        return (ReimbursementApi) b.a.d_2.a(
                                appComponent.getReimbursementManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.treatRepoProvider =
                new b.a.b_2<TreatService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TreatService a() {
                        return (TreatService) b.a.d_2.a(
                                appComponent.getTreatManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.presenterMembersInjector =
                ApproverPresenterImpl_MembersInjector.create(reimburseRepoProvider, treatRepoProvider);
        this.viewProvider =
                b.a.a_2.a(ApproverModule_ProvideViewFactory.create(builder.approverModule));
        this.presenterImplProvider =
                b.a.a_2.a(ApproverPresenterImpl_Factory.create(presenterMembersInjector, viewProvider));
        // presenterProvider feeds both the adapter factory and the fragment injector.
        this.presenterProvider =
                b.a.a_2.a(
                        ApproverModule_ProvidePresenterFactory.create(
                                builder.approverModule, presenterImplProvider));
        this.adapterProvider =
                b.a.a_2.a(
                        ApproverAdapter_Factory.create(
                                adapterMembersInjector, activityProvider, presenterProvider));
        // Supplies the ItemAdapter<?, Treat> for the fragment's adapter field, built from
        // adapterProvider.
        this.approverPresenterProvider =
                b.a.a_2.a(ApproverModule_ProvideAdapterFactory.create(builder.approverModule, adapterProvider));
        this.fragmentMembersInjector =
                ApproverListFragment_MembersInjector.create(approverPresenterProvider, presenterProvider);
    }

    @Override
    public final void inject(ApproverListFragment fragment) {
        // Only the fragment is injected here; the presenter and adapter get their fields when
        // their factories build them.
        fragmentMembersInjector.a(fragment);
    }

    /**
     * All three setters must be called before build().
     */
    public static final class Builder {
        ActivityModule activityModule;
        AppComponent appComponent;
        ApproverModule approverModule;

        private Builder() {}

        public ApproverListComponent build() {
            // The checks run in the order activityModule, approverModule, appComponent, so only
            // the first missing one is reported.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (approverModule == null) {
                throw new IllegalStateException(ApproverModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() call returns a new component with its own providers.
            return new DaggerApproverComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = b.a.d_2.a(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = b.a.d_2.a(appComponent);
            return this;
        }

        public Builder approverModule(ApproverModule approverModule) {
            this.approverModule = b.a.d_2.a(approverModule);
            return this;
        }
    }
}
