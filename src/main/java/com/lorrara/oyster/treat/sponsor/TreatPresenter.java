/*
 * Loads sponsor-role treats a page at a time from TreatService and pushes them into the view,
 * either replacing or appending to the list. Each submitAction call returns a PublishSubject that
 * emits after every result or error. The service subscription is added to the view's
 * subscriptions.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import java.util.List;

public final class TreatPresenter extends com.lorrara.oyster.treat.TreatPresenter {

    /**
     * TreatPresenter_MembersInjector sets this after construction; submitAction throws
     * NullPointerException if it is still null.
     */
    public TreatService treatRepo;

    public TreatPresenter(DataView<Treat> mvpView) {
        super(mvpView);
    }

    @Override
    public rx.subjects.PublishSubject<Void> submitAction(final int offset, String statusClasses, final LoadType action) {
        // Only LOADING shows and later hides the spinner. For example, LOAD_MORE skips both and
        // appends instead of replacing.
        final boolean loadingShown = LoadType.LOADING == action;
        if (loadingShown) {
            this.view.showLoading();
        }

        // A PublishSubject does not replay, so a result delivered synchronously inside subscribe
        // is emitted before the caller even receives the subject.
        final rx.subjects.PublishSubject<Void> subject = rx.subjects.PublishSubject.create();

        ((DataView<Treat>) this.view).getSubscriptions().add(treatRepo.listTreats(offset, 20, statusClasses, Role.Sponsor)
                .subscribe(new rx.functions.Action1<List<Treat>>() {
                    @Override
                    public final void call(List<Treat> list) {
                        if (LoadType.LOAD_MORE == action) {
                            ((DataView<Treat>) view).appendData(list);
                        } else {
                            ((DataView<Treat>) view).setData(list);
                        }
                        // Emits before hiding the spinner, so subscribers run while loading is
                        // still shown.
                        subject.onNext(null);

                        if (loadingShown) {
                            ((DataView<Treat>) view).hideLoading();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public final void call(Throwable e) {
                        ((DataView<Treat>) view).handleError(e, loadingShown);
                        subject.onNext(null);

                        if (loadingShown) {
                            ((DataView<Treat>) view).hideLoading();
                        }
                    }
                }));

        return subject;
    }

}
