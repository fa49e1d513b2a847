/*
 * Presents the staff profile in three ways, and each subscription is added to the view's
 * subscription set. loadData fetches from the network and falls back to the cache on failure,
 * saving fresh results; refresh shows only the cached copy; release fetches from the network,
 * caches the result and opens the location dialog. The cache key is the staff phone number, which
 * loadData also stores in Account so that the cache-only paths can find the entry.
 */
package com.lorrara.oyster.main;

import android.content.Context;
import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.main.profile.UserProfile;

public final class ProfilePresenter extends ActivityPresenter {
    public AccountService accountRepo;
    public CacheManager cacheManager;

    public ProfilePresenter(MainActivityView mvpView) {
        super(mvpView);
    }

    @Override
    public final void loadData() {
        this.view.showLoading();
        // set once the network request failed and the cached staff is served instead
        final boolean[] handled = new boolean[1];
        // If the network call fails, CacheFallbackFunc substitutes a cache read, and if that also
        // fails, ErrorAction receives the original error. The loading indicator is hidden on both
        // the success and the error path.
        this.view.getSubscriptions().add(this.accountRepo.fetchUserInfo().onErrorResumeNext(new CacheFallbackFunc(this, handled)).subscribe(new rx.functions.Action1<UserProfile>() {
            @Override
            public final void call(UserProfile userProfile) {
                ProfilePresenter.this.view.showPosition(userProfile);
                ProfilePresenter.this.view.hideLoading();
                // Only a network result updates Account and the cache, so a profile that came from
                // the cache fallback is shown but not written back.
                if (!handled[0]) {
                    MainActivityView mvpView = ProfilePresenter.this.view;
                    // The phone number is stored first because refresh and CacheFallbackAction
                    // read it to find the entry written on the next line.
                    new Account((Context) mvpView.getApp()).setPhoneNumber(userProfile.getStaffPhoneNumber());
                    ProfilePresenter.this.getCacheManager().writeObject(userProfile.getStaffPhoneNumber(), userProfile);
                }
            }
        }, new ErrorAction(this)));
    }

    @Override
    public final void refresh() {
        // Loads only from the cache. An empty stored phone number or a cache miss emits an
        // exception instead of a profile, which is dropped: release() fetches the profile.
        this.view.getSubscriptions().add(rx.Single.create(new rx.Single.OnSubscribe() {
            @Override
            public final void call(Object o) {
                rx.SingleSubscriber kVar = (rx.SingleSubscriber) o;
                MainActivityView mvpView = ProfilePresenter.this.view;
                Account account = new Account((Context) mvpView.getApp());
                if (StringUtils.isEmpty(account.getPhoneNumber())) {
                    kVar.onError(new Exception());
                    return;
                }
                UserProfile object = ProfilePresenter.this.getCacheManager().readObject(account.getPhoneNumber(), UserProfile.class);
                if (object == null) {
                    kVar.onError(new Exception());
                } else {
                    kVar.onSuccess(object);
                }
            }
        }).subscribe(new rx.functions.Action1<UserProfile>() {
            @Override
            public final void call(UserProfile userProfile) {
                new StringBuilder("loadStaffFromCache :").append(userProfile);
                ProfilePresenter.this.view.showPosition(userProfile);
            }
        }, rx.functions.Actions.empty()));
    }

    @Override
    public final void release() {
        this.view.getSubscriptions().add(this.accountRepo.fetchUserInfo().subscribe(new rx.functions.Action1<UserProfile>() {
            @Override
            public final void call(UserProfile userProfile) {
                // clearViewRefs runs before the profile is cached and handed to the dialog.
                userProfile.clearViewRefs();
                new StringBuilder("loadStaffFromNetwork Staff=").append(userProfile);
                CacheManager cacheManager = ProfilePresenter.this.getCacheManager();
                // Unlike loadData, this path writes the cache but leaves the phone number in
                // Account unchanged, so the cache-only paths find this entry only if the stored
                // number already matches.
                cacheManager.writeObject(userProfile.getStaffPhoneNumber(), userProfile);
                ProfilePresenter.this.view.showLocationDialog(userProfile);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // Errors go to the view with showError false, and no loading indicator is touched
                // here.
                ProfilePresenter.this.view.handleError(th, false);
            }
        }));
    }

    /**
     * The attached view, for the callbacks of this package.
     */
    final MainActivityView getView() {
        return this.view;
    }

    public final CacheManager getCacheManager() {
        return this.cacheManager;
    }
}
