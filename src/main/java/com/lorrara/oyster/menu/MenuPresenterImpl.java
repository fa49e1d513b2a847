/*
 * Loads the approval overview by zipping the copy stored under "overview" plus the user id with a
 * fresh server fetch. It derives each unread counter from the change since the stored copy, stores
 * the result, and hands it to the view on the main thread. The stored copy is the baseline for the
 * next load: counts that grew since the last fetch add to the carried-over unread totals. The
 * subscription is added to the view's subscription list.
 */
package com.lorrara.oyster.menu;

import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.entity.ApprovalOverview;
import com.lorrara.oyster.common.http.ApiRequest;
import com.lorrara.oyster.treat.model.TreatStatus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Uses the account for the cache key and the cache for baseline reads and writes. Both are set
 * once by the constructor, which MenuPresenterImpl_Factory calls.
 */
final class MenuPresenterImpl extends MenuPresenter {

    Account account;
    CacheManager cache;

    public MenuPresenterImpl(Account account, CacheManager cache, MenuView view) {
        super(view);
        this.account = account;
        this.cache = cache;
    }

    @Override
    public void loadOverview() {
        // Per-user cache key: a user id of 42 gives "overview42", so different accounts keep
        // separate baselines.
        final String key = "overview" + account.userId;
        //1.从cache里取值
        Observable<ApprovalOverview> cacheObservable = Observable.create(new Observable.OnSubscribe<ApprovalOverview>() {
            @Override
            public void call(Subscriber<? super ApprovalOverview> subscriber) {
                // The emitted stored value may be null; the zip function below treats null as
                // having no baseline.
                if (StringUtils.isEmpty(key)) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(cache.readObject(key, ApprovalOverview.class));
                }
            }
        });

        //2.从网络取值
        final ApiRequest<ApprovalOverview> request = new ApiRequest<>(view.getApp(), this.overviewEndpoint, ApprovalOverview.class);
        // Restricts the fetch to treats in the finished statuses.
        request.withParam("status", TreatStatus.FINISHED_STATUSES);
        // The request's refreshToken() result carries the fetched overview. Each value is wrapped
        // in an inner observable that emits it, and merge flattens those, so remoteObservable
        // emits plain ApprovalOverview items.
        Observable<ApprovalOverview> remoteObservable = Observable.merge((request.refreshToken().map(new Func1<ApprovalOverview, Observable<ApprovalOverview>>() {
            @Override
            public Observable<ApprovalOverview> call(final ApprovalOverview approvalOverview) {
                return Observable.create(new Observable.OnSubscribe<ApprovalOverview>() {
                    @Override
                    public void call(Subscriber<? super ApprovalOverview> subscriber) {
                        subscriber.onNext(approvalOverview);
                    }
                });
            }
        }).toObservable()));

        //3.合并cache和远程数据
        Observable<ApprovalOverview> observable = Observable.zip(cacheObservable, remoteObservable, new Func2<ApprovalOverview, ApprovalOverview, ApprovalOverview>() {
            @Override
            public ApprovalOverview call(ApprovalOverview cache, ApprovalOverview remote) {
                // zip pairs the first stored value with the first remote value. Each unread
                // counter becomes remote total minus stored total plus stored unread. For example,
                // paid at 10 now, 7 stored and 2 stored unread gives paidUnread 10 - 7 + 2 = 5.
                // With no stored copy, the remote unread values stay as fetched.
                if (cache != null) {
                    remote.setCanceledAfterApprovalUnread(remote.getCanceledAfterApproval() - cache.getCanceledAfterApproval() + cache.getCanceledAfterApprovalUnread());
                    remote.setCanceledBeforeApprovalUnread(remote.getCanceledBeforeApproval() - cache.getCanceledBeforeApproval() + cache.getCanceledBeforeApprovalUnread());
                    remote.setDisapprovedUnread(remote.getDisapproved() - cache.getDisapproved() + cache.getDisapprovedUnread());
                    remote.setDropReimbursementWhenPaidOverCostUnread(remote.getDropReimbursementWhenPaidOverCost() - cache.getDropReimbursementWhenPaidOverCost() + cache.getDropReimbursementWhenPaidOverCostUnread());
                    remote.setReimbursementDropedBeforeApprovalUnread(remote.getReimbursementDropedBeforeApproval() - cache.getReimbursementDropedBeforeApproval() + cache.getReimbursementDropedBeforeApprovalUnread());
                    remote.setPaidUnread(remote.getPaid() - cache.getPaid() + cache.getPaidUnread());
                    remote.setPaidOverCostUnread(remote.getPaidOverCost() - cache.getPaidOverCost() + cache.getPaidOverCostUnread());

                    remote.setReimbursementApprovedUnread(remote.getReimbursementApproved() - cache.getReimbursementApproved() + cache.getReimbursementApprovedUnread());
                    remote.setReimbursementDisapprovedUnread(remote.getReimbursementDisapproved() - cache.getReimbursementDisapproved() + cache.getReimbursementDisapprovedUnread());
                }
                // Written after the adjustment, so the next load compares against these totals and
                // carries these unread counts forward.
                MenuPresenterImpl.this.cache.writeObject(key, remote);
                return remote;
            }
        });

        // Subscription work starts on the io scheduler, and results are delivered on the Android
        // main thread, where showOverview updates the badge view.
        final Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalOverview>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ApprovalOverview approvalOverview) {
                view.showOverview(approvalOverview);
            }
        });

        // The view's subscription list holds the subscription beyond this method.
        view.getSubscriptions().add(subscription);
    }
}
