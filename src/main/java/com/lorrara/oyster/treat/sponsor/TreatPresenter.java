package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;

import java.util.List;

/**
 * Loads treats for the Sponsor role, 20 per page.
 */
public final class TreatPresenter extends com.lorrara.oyster.treat.TreatPresenter {

    /**
     * Set by TreatPresenter_MembersInjector after the constructor. It stays null until then, so
     * submitAction must not run before injection.
     */
    public TreatService treatRepo;

    public TreatPresenter(DataView<Treat> mvpView) {
        super(mvpView);
    }

    /**
     * LOAD_MORE appends the page to the list. Any other load type replaces it.
     */
    @Override
    public rx.g.b_2<Void> submitAction(final int offset, String statusClasses, final LoadType action) {
        // Only LOADING shows the indicator, so only LOADING hides it again, on success and on
        // error alike.
        final boolean loadingShown = LoadType.LOADING == action;
        if (loadingShown) {
            this.mvpView.showLoading();
        }

        final rx.g.b_2<Void> subject = rx.g.b_2.d();

        ((DataView<Treat>) this.mvpView).getSubscriptions().a(treatRepo.listTreats(offset, 20, statusClasses, Role.Sponsor)
                .a(new rx.c.b_2<List<Treat>>() {
                    @Override
                    public final void a(List<Treat> list) {
                        if (LoadType.LOAD_MORE == action) {
                            ((DataView<Treat>) mvpView).appendData(list);
                        } else {
                            ((DataView<Treat>) mvpView).setData(list);
                        }
                        // The subject gets null on success and on error alike. The error itself
                        // goes only to handleError.
                        subject.a_(null);

                        if (loadingShown) {
                            ((DataView<Treat>) mvpView).hideLoading();
                        }
                    }
                }, new rx.c.b_2<Throwable>() {
                    @Override
                    public final void a(Throwable e) {
                        ((DataView<Treat>) mvpView).handleError(e, loadingShown);
                        subject.a_(null);

                        if (loadingShown) {
                            ((DataView<Treat>) mvpView).hideLoading();
                        }
                    }
                }));

        return subject;
    }

}
