/*
 * Abstract presenter for the launch-treat screen, bound to a LaunchTreatView through
 * BasePresenter; the component hands out a LaunchPresenter through this type.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.model.FormOption;

import java.util.List;

@Metadata
public abstract class LaunchTreatPresenter extends BasePresenter<LaunchTreatView> {

    public abstract void loadRecommendation(UserProfile profile);

    public abstract boolean checkTreatStatus(String key, CostCenter costCenter, List<? extends View> views, boolean flag);

    public abstract void loadTreatItems(String key, int count, CostCenter costCenter, boolean flag, List<? extends SelectionHost> hosts);

    public abstract void saveSelection(String type, List<FormOption> options);

    /**
     * The view reaches BasePresenter before the null check runs, so a null view fails only after
     * super has run, with a Kotlin parameter error that names mvpView.
     */
    public LaunchTreatPresenter(LaunchTreatView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull((Object) view, "mvpView");
    }
}
