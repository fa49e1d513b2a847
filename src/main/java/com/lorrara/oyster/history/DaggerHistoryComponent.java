/*
 * Builds the injector for HistoryActivity on top of an AppComponent. Each of the three providers
 * asks the app component for its value again on every get() call. The members injector draws the
 * activity's fields from these providers. builder.appModule must be set before the constructor
 * runs, because every provider copies it when it is created. The account and cache providers throw
 * a NullPointerException carrying the message shown if they get null; the profile provider returns
 * whatever the app component gives it.
 */
package com.lorrara.oyster.history;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.main.profile.UserProfile;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerHistoryComponent implements HistoryComponent {
    private Provider<Account> accountProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<UserProfile> userInfoProvider;
    private MembersInjector<HistoryActivity> historyActivityMembersInjector;

    private DaggerHistoryComponent(final HistoryComponentBuilder builder) {
        assert builder != null;
        // The app component is captured here, when the component is built, so changing
        // builder.appModule later has no effect on this component.
        this.accountProvider = new Factory<Account>() {
            private final AppComponent appComponent = builder.appModule;

            @Override
            public Account get() {
                return Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.cacheManagerProvider = new Factory<CacheManager>() {
            private final AppComponent appComponent = builder.appModule;

            @Override
            public CacheManager get() {
                return Preconditions.checkNotNull(this.appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.userInfoProvider = new Factory<UserProfile>() {
            private final AppComponent appComponent = builder.appModule;

            @Override
            public UserProfile get() {
                // No null check here, so a null profile reaches the activity's corpInfo field
                // unchanged.
                return this.appComponent.getMainManager();
            }
        };

        // This must run after the three providers are assigned, because the injector keeps those
        // provider references.
        this.historyActivityMembersInjector = HistoryActivity_MembersInjector.create(this.accountProvider, this.cacheManagerProvider, this.userInfoProvider);
    }

    // Package-level entry for HistoryActivity, which assembles the builder itself
    DaggerHistoryComponent(HistoryComponentBuilder builder, byte unused) {
        this(builder);
    }

    /**
     * The builder has no build method; callers set appModule directly and pass the builder to the
     * package constructor.
     */
    public static HistoryComponentBuilder builder() {
        return new HistoryComponentBuilder();
    }

    @Override
    public final void inject(HistoryActivity activity) {
        this.historyActivityMembersInjector.injectMembers(activity);
    }

    public static final class HistoryComponentBuilder {
        /**
         * Package-private so code in this package can set it; a null value makes every provider
         * fail once it is used.
         */
        AppComponent appModule;

        private HistoryComponentBuilder() {
        }
    }
}
