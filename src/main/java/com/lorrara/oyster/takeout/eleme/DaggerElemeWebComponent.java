/*
 * Wires and injects the web ordering activity. It pulls the account and takeout service from an
 * AppComponent, and builds the workflow, the view, the presenter and the base-typed presenter
 * handed to the activity. Builder requires both the module and an AppComponent before build, and
 * initialize then links the providers in dependency order. The workflow, the view and the base
 * presenter are DoubleCheck-cached, so one component always yields the same workflow, and the
 * presenter gets that same workflow injected.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.takeout.TakeoutService;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerElemeWebComponent implements ElemeWebComponent {
    private Provider<Account> accountProvider;
    private Provider<TakeoutService> takeoutServiceProvider;
    private Provider<ElemeWorkflow> workflowProvider;
    private MembersInjector<ElemePresenter> presenterMembersInjector;
    private Provider<ElemeMvpView> viewProvider;
    private Provider<ElemePresenter> presenterProvider;
    private Provider<ElemePresenterBase> elemePresenterBaseProvider;
    private MembersInjector<ElemeWebActivity> elemeWebActivityMembersInjector;

    private DaggerElemeWebComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Not cached: each get calls the AppComponent again and turns a null result into a
        // NullPointerException.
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
        // The workflow is cached for this component, so the presenter and anything else injected
        // here share one workflow instance.
        this.workflowProvider = dagger.internal.DoubleCheck.provider(ElemeWorkflowFactory.create(builder.module, ElemeFlowControllerFactory.create()));
        this.presenterMembersInjector = ElemePresenterMembersInjector.create(this.takeoutServiceProvider, this.workflowProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(ElemeViewFactory.create(builder.module));
        this.presenterProvider = ElemePresenterProvider.create(this.presenterMembersInjector, this.viewProvider);
        // Caching this wrapper means the presenter is constructed and member-injected only on its
        // first request.
        this.elemePresenterBaseProvider = dagger.internal.DoubleCheck.provider(ElemePresenterFactory.create(builder.module, this.presenterProvider));
        this.elemeWebActivityMembersInjector = ElemeWebActivityMembersInjector.create(this.accountProvider, this.elemePresenterBaseProvider);
    }

    @Override
    public final void injectActivity(ElemeWebActivity activity) {
        this.elemeWebActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        AppComponent appComponent;
        ElemeWebModule module;

        private Builder() {
        }

        public final Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Deprecated
        public final Builder activityModule(ActivityModule activityModule) {
            // Validates the argument and discards it; the module is not stored.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final Builder module(ElemeWebModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public final ElemeWebComponent build() {
            // The module is checked first, so a builder missing both values reports the module.
            if (this.module == null) {
                throw new IllegalStateException(ElemeWebModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerElemeWebComponent(this);
            }
        }
    }
}
