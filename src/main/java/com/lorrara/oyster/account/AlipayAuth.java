package com.lorrara.oyster.account;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import c.Metadata;
import c.NoWhenBranchMatchedException;
import c.d.b.Intrinsics;
import rx.Single;
import rx.SingleSubscriber;
import rx.a.b.AndroidSchedulers;
import rx.c.Func1;
import rx.schedulers.Schedulers;

@Metadata
public final class AlipayAuth {
    public static final AlipayAuth instance = new AlipayAuth();

    private AlipayAuth() {
    }

    /**
     * Runs an Alipay AuthTask with info and maps the result to an AccountInfo, or to an
     * AuthException error.
     */
    public static Single<AccountInfo> authWithAlipay(final Activity activity, AuthWay authWay, final AuthInfo authInfo) {
        Intrinsics.b(activity, "activity");
        Intrinsics.b(authWay, "way");
        Intrinsics.b(authInfo, "info");
        // AuthWay has only Alipay. A new constant without its own case here ends in
        // NoWhenBranchMatchedException.
        switch (authWay) {
            case Alipay:
                // The AuthTask is created inside the subscription, so each subscriber starts a new
                // auth with the same activity and info.
                Single<AccountInfo> single = Single.a((Single.OnSubscribe) new Single.OnSubscribe() {
                    @Override
                    public final void a(Object obj) {
                        SingleSubscriber subscriber = (SingleSubscriber) obj;
                        Map<String, String> authV2 = new AuthTask(activity).authV2(authInfo.info, true);
                        Intrinsics.a(authV2, "AuthTask(activity).authV2(info.info, true)");
                        subscriber.a(new AlipayAuthResult(authV2));
                    }
                }).a((Func1) AlipayResultMapper.INSTANCE).b(Schedulers.io()).a(AndroidSchedulers.a());
                Intrinsics.a(single, "Single.create<AlipayAuth\u2026dSchedulers.mainThread())");
                return single;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
