/*
 * Holds a QA activity and an account service, and provides two RxJava callbacks bound to that
 * activity: one for a loaded QaGroup and one for a load error. Both callbacks hide the activity's
 * loading state first. The success callback then passes the group to showQAList, and the error
 * callback passes the throwable to handleError with false.
 */
package com.lorrara.oyster.qa;

import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.QaGroup;

public final class QAPresenter {
    final QAActivity activity;
    final AccountService accountRepo;

    public QAPresenter(QAActivity activity, AccountService accountRepo) {
        this.activity = activity;
        this.accountRepo = accountRepo;
    }

    static final class OnAccountLoaded<T> implements rx.functions.Action1 {
        final QAPresenter presenter;

        OnAccountLoaded(QAPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object p1) {
            // The raw Action1 receives Object, so the value is cast; anything other than a QaGroup
            // throws ClassCastException.
            QaGroup it = (QaGroup) p1;
            this.presenter.activity.hideLoading();
            QAActivity activity = this.presenter.activity;
            activity.showQAList(it);
        }
    }

    static final class OnLoadError<T> implements rx.functions.Action1<Throwable> {
        final QAPresenter presenter;

        OnLoadError(QAPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Throwable p1) {
            Throwable it = p1;
            this.presenter.activity.hideLoading();
            this.presenter.activity.handleError(it, false);
        }
    }
}
