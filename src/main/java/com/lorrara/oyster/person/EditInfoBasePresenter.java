/*
 * Abstract presenter base typed to EditInfoView; it adds only a null check after passing the view
 * to BasePresenter.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditInfoBasePresenter extends BasePresenter<com.lorrara.oyster.person.EditInfoView> {
  public EditInfoBasePresenter(EditInfoView mvpView) {
    super(mvpView);
    Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
  }
}
