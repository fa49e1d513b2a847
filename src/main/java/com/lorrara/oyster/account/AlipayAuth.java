/*
 * Runs Alipay authorization and turns its result into an AccountInfo. authWithAlipay wraps the
 * SDK's authV2 call in a Single and hands the raw result map to AlipayResultMapper, which either
 * emits an AccountInfo or fails with an AuthException. The outcome is delivered on the main
 * thread.
 */
package com.lorrara.oyster.account;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Metadata
public final class AlipayAuth {
    public static final AlipayAuth instance = new AlipayAuth();

    private AlipayAuth() {
    }

    public static Single<AccountInfo> authWithAlipay(final Activity activity, AuthWay authWay, final AuthInfo authInfo) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(authWay, "way");
        Intrinsics.checkParameterIsNotNull(authInfo, "info");
        switch (authWay) {
            case Alipay:
                // Nothing runs until subscription, and each subscriber triggers its own authV2
                // call with the info string from AuthInfo.
                Single<AccountInfo> single = Single.create((Single.OnSubscribe) new Single.OnSubscribe() {
                    @Override
                    public final void call(Object obj) {
                        SingleSubscriber subscriber = (SingleSubscriber) obj;
                        Map<String, String> authV2 = new AuthTask(activity).authV2(authInfo.info, true);
                        Intrinsics.checkExpressionValueIsNotNull(authV2, "AuthTask(activity).authV2(info.info, true)");
                        subscriber.onSuccess(new AlipayAuthResult(authV2));
                    }
                }).flatMap((Func1) AlipayResultMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<AlipayAuth\u2026dSchedulers.mainThread())");
                return single;
            // Any AuthWay other than Alipay throws NoWhenBranchMatchedException from this call
            // itself rather than through the Single.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
