/*
 * Wires the approver screen's object graph and fills an ApproverListFragment through inject. The
 * Builder requires an ActivityModule, an AppComponent and an ApproverModule. initialize then
 * builds providers in dependency order, because each factory receives the providers it needs when
 * it is created. Providers wrapped in DoubleCheck create their object once per component and reuse
 * it, so the view, presenter, adapter and activity are single instances here. The user profile and
 * the two services are fetched from the app component on each request.
 */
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

public final class DaggerApproverComponent implements ApproverListComponent {
    private dagger.MembersInjector<ApproverPresenterImpl> presenterMembersInjector;
    private javax.inject.Provider<ApproverView> viewProvider;
    private javax.inject.Provider<ApproverPresenterImpl> presenterImplProvider;
    private javax.inject.Provider<ApproverPresenter> presenterProvider;
    private dagger.MembersInjector<ApproverAdapter> adapterMembersInjector;
    private javax.inject.Provider<UserProfile> mainRepoProvider;
    private javax.inject.Provider<Activity> activityProvider;
    private javax.inject.Provider<ApproverAdapter> adapterProvider;
    private javax.inject.Provider<ItemAdapter<?, Treat>> approverPresenterProvider;
    private dagger.MembersInjector<ApproverListFragment> fragmentMembersInjector;
    private javax.inject.Provider<ReimbursementApi> reimburseRepoProvider;
    private javax.inject.Provider<TreatService> treatRepoProvider;

    /**
     * Private, so it is reached only through Builder.build, which has already checked that all
     * three inputs are set.
     */
    private DaggerApproverComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Calls getMainManager on every fetch. Unlike the two services below, its result is
        // returned without the Preconditions.checkNotNull call and message.
        this.mainRepoProvider =
                new dagger.internal.Factory<UserProfile>() {
                    // Captures the app component when the provider is built, so later changes to
                    // the builder do not affect it.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserProfile get() {
                        return appComponent.getMainManager();
                    }
                };
        // The adapter's members injector depends only on mainRepoProvider, so it can be built
        // right after it.
        this.adapterMembersInjector = ApproverAdapter_MembersInjector.create(mainRepoProvider);
        this.activityProvider =
                dagger.internal.DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
        this.reimburseRepoProvider =
                new dagger.internal.Factory<ReimbursementApi>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ReimbursementApi get() {
                        return (ReimbursementApi) dagger.internal.Preconditions.checkNotNull(
                                appComponent.getReimbursementManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.treatRepoProvider =
                new dagger.internal.Factory<TreatService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TreatService get() {
                        return (TreatService) dagger.internal.Preconditions.checkNotNull(
                                appComponent.getTreatManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The presenter's members injector needs both service providers, so those two are created
        // first.
        this.presenterMembersInjector =
                ApproverPresenterImpl_MembersInjector.create(reimburseRepoProvider, treatRepoProvider);
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(ApproverModule_ProvideViewFactory.create(builder.approverModule));
        // Order matters here. presenterImplProvider needs presenterMembersInjector and
        // viewProvider, presenterProvider needs presenterImplProvider, and the adapter needs
        // presenterProvider. Moving any of these lines earlier would pass a still-null field into
        // a factory.
        this.presenterImplProvider =
                dagger.internal.DoubleCheck.provider(ApproverPresenterImpl_Factory.create(presenterMembersInjector, viewProvider));
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        ApproverModule_ProvidePresenterFactory.create(
                                builder.approverModule, presenterImplProvider));
        this.adapterProvider =
                dagger.internal.DoubleCheck.provider(
                        ApproverAdapter_Factory.create(
                                adapterMembersInjector, activityProvider, presenterProvider));
        // approverPresenterProvider supplies the fragment's ItemAdapter by wrapping the cached
        // ApproverAdapter.
        this.approverPresenterProvider =
                dagger.internal.DoubleCheck.provider(ApproverModule_ProvideAdapterFactory.create(builder.approverModule, adapterProvider));
        // The fragment injector also receives the cached presenter provider, so the fragment and
        // the adapter share one presenter.
        this.fragmentMembersInjector =
                ApproverListFragment_MembersInjector.create(approverPresenterProvider, presenterProvider);
    }

    /**
     * Each call sets the fragment's adapter and presenter, and repeated calls reuse the same
     * cached objects from this component.
     */
    @Override
    public final void inject(ApproverListFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Collects the three inputs. Each setter rejects null at once, and build checks that none was
     * skipped, naming the missing type in the IllegalStateException.
     */
    public static final class Builder {
        ActivityModule activityModule;
        AppComponent appComponent;
        ApproverModule approverModule;

        private Builder() {}

        /**
         * Returns the component typed as ApproverListComponent, so callers see only inject.
         */
        public ApproverListComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (approverModule == null) {
                throw new IllegalStateException(ApproverModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerApproverComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder approverModule(ApproverModule approverModule) {
            this.approverModule = dagger.internal.Preconditions.checkNotNull(approverModule);
            return this;
        }
    }
}
