/*
 * Serves a cached UserProfile when the network load fails. On subscription it marks the shared
 * handled flag, reads the stored phone number from Account and uses it as the cache key. A cached
 * profile is emitted as success, while an empty number or a cache miss re-emits the original
 * failure.
 */
package com.lorrara.oyster.main;

import android.content.Context;
import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.main.profile.UserProfile;

final class CacheFallbackAction<T> implements rx.Single.OnSubscribe {
    final CacheFallbackFunc cacheFallbackFunc;
    final Throwable error;

    CacheFallbackAction(CacheFallbackFunc cacheFallbackFunc, Throwable th) {
        this.cacheFallbackFunc = cacheFallbackFunc;
        this.error = th;
    }

    @Override
    public final void call(Object obj) {
        rx.SingleSubscriber kVar = (rx.SingleSubscriber) obj;
        MainActivityView mvpView = this.cacheFallbackFunc.presenter.getView();
        Account account = new Account((Context) mvpView.getApp());
        // The flag is set before the checks, so it stays true even when this path ends in an
        // error.
        this.cacheFallbackFunc.handled[0] = true;
        if (StringUtils.isEmpty(account.getPhoneNumber())) {
            kVar.onError(this.error);
            return;
        }
        UserProfile object = this.cacheFallbackFunc.presenter.getCacheManager().readObject(account.getPhoneNumber(), UserProfile.class);
        if (object == null) {
            kVar.onError(this.error);
        } else {
            kVar.onSuccess(object);
        }
    }
}
