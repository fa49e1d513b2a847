/*
 * Carries out the approver presenter's work using two injected services: TreatService lists and
 * reviews treats, and ReimbursementApi approves reimbursements. loadTreats subscribes to a list
 * request, writes the result into the view and then emits once on the returned subject, on success
 * or failure alike. approve and reject only ask the view to confirm; the view's dialogs later call
 * submitDecision, which picks the service by the treat's status. Every subscription is added to
 * the view's subscriptions collection.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import java.util.List;

@kotlin.Metadata
public final class ApproverPresenterImpl extends ApproverPresenter {
    /**
     * Set by the members injector after construction; a method that needs a missing one throws
     * Kotlin's uninitialized-property exception.
     */
    public TreatService treatRepo;
    public ReimbursementApi reimburseRepo;

    public ApproverPresenterImpl(ApproverView mvpView) {
        super(mvpView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    /**
     * Only LoadType.LOADING shows and hides the loading indicator, and handleError receives the
     * same flag. LOAD_MORE appends, and every other type replaces the list. For example, LOAD_MORE
     * for page 2 appends that page without touching the indicator.
     */
    @Override
    public final rx.subjects.PublishSubject<Void> loadTreats(int page, int pageSize, String statusClasses, final LoadType action) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(statusClasses, "statusClasses");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "action");
        final boolean dismissLoading = LoadType.LOADING == action;
        if (dismissLoading) {
            view.showLoading();
        }
        // A PublishSubject does not replay, so if the request completes synchronously inside
        // subscribe, the signal fires before the caller can subscribe to the returned subject.
        final rx.subjects.PublishSubject<Void> publishSubject = rx.subjects.PublishSubject.create();
        if (treatRepo == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("treatRepo");
        }
        // The request always uses the approver role; statusClasses is passed through as given.
        rx.Single<List<Treat>> treatsObservable = treatRepo.listTreats(page, pageSize, statusClasses, Role.Approver);
        ApproverPresenterImpl approverPresenter = this;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(approverPresenter.view, "mvpView");
        approverPresenter.view.getSubscriptions().add(treatsObservable
                .subscribe(new rx.functions.Action1<List<Treat>>() {
                          @SuppressWarnings("Duplicates")
                          @Override
                          public final void call(List<Treat> treats) {
                              if (LoadType.LOAD_MORE == action) {
                                  approverPresenter.view.appendData(treats);
                              } else {
                                  approverPresenter.view.setData(treats);
                              }
                              // Emits null because the subject carries Void, and it fires before
                              // the indicator is hidden.
                              publishSubject.onNext(null);
                              if (dismissLoading) {
                                  approverPresenter.view.hideLoading();
                              }
                          }
                      },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public final void call(Throwable throwable) {
                                approverPresenter.view.handleError(throwable, dismissLoading);
                                // The subject still emits on failure, so a caller waiting on it is
                                // released either way.
                                publishSubject.onNext(null);
                                if (dismissLoading) {
                                    approverPresenter.view.hideLoading();
                                }
                            }
                        }));

        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(publishSubject, "publishSubject");
        return publishSubject;
    }

    @Override
    public final void approve(Treat treat) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        view.confirmApprove(treat);
    }

    /**
     * A status of exactly "waitingForApproval" goes to TreatService.reviewTreat; any other status,
     * including null, goes to ReimbursementApi.approve. Success calls onDecisionSubmitted with the
     * same treat, and failure calls handleError with a false flag, matching that no indicator was
     * shown here.
     */
    @Override
    public final void submitDecision(final Treat treat, boolean approved, String content) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        rx.Single<Void> decision;
        if (kotlin.jvm.internal.Intrinsics.areEqual("waitingForApproval", (Object) treat.getStatus())) {
            if (treatRepo == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("treatRepo");
            }
            decision = treatRepo.reviewTreat(treat, approved, content);
        } else {
            if (reimburseRepo == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("reimburseRepo");
            }
            decision = reimburseRepo.approve(treat, approved, content);
        }
        ApproverPresenterImpl approverPresenter = this;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(approverPresenter.view, "mvpView");
        approverPresenter.view.getSubscriptions().add(decision.subscribe(new rx.functions.Action1<Void>() {
                                  @Override
                                  public final void call(Void aVoid) {
                                      approverPresenter.view.onDecisionSubmitted(treat);
                                  }
                              },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public final void call(Throwable throwable) {
                                approverPresenter.view.handleError(throwable, false);
                            }
                        }));

    }

    @Override
    public final void reject(Treat treat) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        view.confirmReject(treat);
    }
}
