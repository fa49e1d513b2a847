/*
 * Abstract presenter for an ApproverView that declares paged loading of treats, approve and reject
 * requests, and submitting a decision with optional text. The constructor passes the view to
 * BasePresenter first and then rejects a null view with Kotlin's parameter check.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.treat.model.Treat;

@kotlin.Metadata
public abstract class ApproverPresenter extends BasePresenter<ApproverView> {

    public ApproverPresenter(ApproverView mvpView) {
        super(mvpView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract rx.subjects.PublishSubject<Void> loadTreats(int page, int pageSize, String statusClasses, LoadType loadType);

    public abstract void approve(Treat treat);

    public abstract void submitDecision(Treat treat, boolean approved, String content);

    public abstract void reject(Treat treat);
}
