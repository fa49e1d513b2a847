/*
 * Fills HistoryActivity's injected fields from three providers. The base activity fields are set
 * first through BaseActivityInjector, then the cache manager, account and profile. A null activity
 * throws a NullPointerException. The account provider is asked twice, once for the base fields and
 * once for this activity's own field, and each call goes back to its source.
 */
package com.lorrara.oyster.history;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.main.profile.UserProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<CacheManager> cacheManagerProvider;
    private final Provider<UserProfile> userInfoProvider;

    private HistoryActivity_MembersInjector(Provider<Account> accountProvider, Provider<CacheManager> cacheManagerProvider, Provider<UserProfile> userInfoProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise null providers are
        // stored as given.
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
        assert userInfoProvider != null;
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * The only way to create an instance; DaggerHistoryComponent passes in the providers it built.
     */
    public static MembersInjector<HistoryActivity> create(Provider<Account> accountProvider, Provider<CacheManager> cacheManagerProvider, Provider<UserProfile> userInfoProvider) {
        return new HistoryActivity_MembersInjector(accountProvider, cacheManagerProvider, userInfoProvider);
    }

    @Override
    public final void injectMembers(HistoryActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base activity injection runs before this class's own fields are set.
            BaseActivityInjector.injectAccount(instance, this.accountProvider);
            instance.cacheManager = this.cacheManagerProvider.get();
            instance.account = this.accountProvider.get();
            // corpInfo is what isCorpReimbursementDisabled reads, so it has to be set before
            // refreshContent.
            instance.corpInfo = this.userInfoProvider.get();
        }
    }
}
