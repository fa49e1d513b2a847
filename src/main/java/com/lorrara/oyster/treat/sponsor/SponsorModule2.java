/*
 * Holds the view for the sponsor treat list and offers static methods that hand the sponsor
 * presenter and the list adapter back as their base types.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

class SponsorModule2 {

    /**
     * SponsorModule_ProvideMvpViewFactory reads this field directly and rejects null.
     */
    DataView<Treat> mvpView;

    public SponsorModule2(DataView<Treat> mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Returns the sponsor TreatPresenter as the base com.lorrara.oyster.treat.TreatPresenter.
     */
    public static com.lorrara.oyster.treat.TreatPresenter providePresenter(TreatPresenter presenter) {
        return presenter;
    }

    public static ItemAdapter<?, Treat> provideAdapter(TreatListAdapter adapter) {
        return adapter;
    }

}
