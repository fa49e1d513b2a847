/*
 * Abstract presenter contract for the treat detail screen. It keeps its view through BasePresenter
 * and exposes approver and sponsor sub-presenters, along with load, refresh, selection, resume and
 * navigator operations.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.approver.ApproverPresenter;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.sponsor.SponsorPresenter;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public abstract class TreatDetailPresenter extends BasePresenter<TreatDetailMvpView> {

    public TreatDetailPresenter(TreatDetailMvpView mvpView) {
        super(mvpView);
        // This null check runs after super(mvpView), so BasePresenter receives the view before it
        // is checked.
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract void deselectTreat(Treat treat);

    public abstract ApproverPresenter getApproverState();

    public abstract SponsorPresenter getSponsorState();

    public abstract void loadTreat(long id, boolean reload);

    public abstract void onResume();

    public abstract void refresh();

    public abstract void selectTreat(Treat treat);

    public abstract void setNavigator(UserProfile navigator);
}
