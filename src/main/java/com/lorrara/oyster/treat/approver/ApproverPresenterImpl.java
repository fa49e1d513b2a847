package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import java.util.List;

/**
 * Loads an approver's treats from treatRepo and sends decisions to treatRepo or reimburseRepo,
 * depending on treat status. Both repos are set by field injection after construction.
 */
@c.b_2
public final class ApproverPresenterImpl extends ApproverPresenter {
    public TreatService treatRepo;
    public ReimbursementApi reimburseRepo;

    public ApproverPresenterImpl(ApproverView mvpView) {
        super(mvpView);
        c.d.b.f_2.b(mvpView, "mvpView");
    }

    @Override
    public final rx.g.b_2<Void> loadTreats(int page, int pageSize, String statusClasses, final LoadType action) {
        c.d.b.f_2.b(statusClasses, "statusClasses");
        c.d.b.f_2.b(action, "action");
        // Only LoadType.LOADING shows the loading indicator. The same flag decides whether either
        // callback hides it, and it is passed on to handleError.
        final boolean dismissLoading = LoadType.LOADING == action;
        if (dismissLoading) {
            view.showLoading();
        }
        final rx.g.b_2<Void> publishSubject = rx.g.b_2.d();
        if (treatRepo == null) {
            c.d.b.f_2.a("treatRepo");
        }
        rx.j<List<Treat>> treatsObservable = treatRepo.listTreats(page, pageSize, statusClasses, Role.Approver);
        ApproverPresenterImpl approverPresenter = this;
        c.d.b.f_2.a(approverPresenter.view, "mvpView");
        // Registered in the view's subscriptions, so the result handling is tied to the view.
        approverPresenter.view.getSubscriptions().a(treatsObservable
                .a(new rx.c.b_2<List<Treat>>() {
                          @SuppressWarnings("Duplicates")
                          @Override
                          public final void a(List<Treat> treats) {
                              // LOAD_MORE appends a page; every other type replaces the whole
                              // list. A reload of page 1 must therefore use a type other than
                              // LOAD_MORE.
                              if (LoadType.LOAD_MORE == action) {
                                  approverPresenter.view.appendData(treats);
                              } else {
                                  approverPresenter.view.setData(treats);
                              }
                              // Signalled only after the view has the new data. The error path
                              // below signals too, so callers are notified either way.
                              publishSubject.a_(null);
                              // Hidden after the data is shown, and only if this call showed the
                              // indicator.
                              if (dismissLoading) {
                                  approverPresenter.view.hideLoading();
                              }
                          }
                      },
                        new rx.c.b_2<Throwable>() {
                            @Override
                            public final void a(Throwable throwable) {
                                approverPresenter.view.handleError(throwable, dismissLoading);
                                publishSubject.a_(null);
                                if (dismissLoading) {
                                    approverPresenter.view.hideLoading();
                                }
                            }
                        }));

        c.d.b.f_2.a(publishSubject, "publishSubject");
        return publishSubject;
    }

    @Override
    public final void confirmReject(Treat treat) {
        c.d.b.f_2.b(treat, "treat");
        view.confirmReject(treat);
    }

    @Override
    public final void submitDecision(final Treat treat, boolean approved, String content) {
        c.d.b.f_2.b(treat, "treat");
        rx.j<Void> decision;
        // Only the status waitingForApproval goes to treatRepo.reviewTreat. Every other status
        // goes to reimburseRepo.approve.
        if (c.d.b.f_2.a("waitingForApproval", (Object) treat.getStatus())) {
            if (treatRepo == null) {
                c.d.b.f_2.a("treatRepo");
            }
            decision = treatRepo.reviewTreat(treat, approved, content);
        } else {
            if (reimburseRepo == null) {
                c.d.b.f_2.a("reimburseRepo");
            }
            decision = reimburseRepo.approve(treat, approved, content);
        }
        ApproverPresenterImpl approverPresenter = this;
        c.d.b.f_2.a(approverPresenter.view, "mvpView");
        approverPresenter.view.getSubscriptions().a(decision.a(new rx.c.b_2<Void>() {
                                  @Override
                                  public final void a(Void aVoid) {
                                      // Called after any successful decision, whatever the value
                                      // of approved.
                                      approverPresenter.view.confirmApprove(treat);
                                  }
                              },
                        new rx.c.b_2<Throwable>() {
                            @Override
                            public final void a(Throwable throwable) {
                                // false, because this path never shows a loading indicator.
                                approverPresenter.view.handleError(throwable, false);
                            }
                        }));

    }

    @Override
    public final void showTreatDetail(Treat treat) {
        c.d.b.f_2.b(treat, "treat");
        view.showTreatDetail(treat);
    }
}
