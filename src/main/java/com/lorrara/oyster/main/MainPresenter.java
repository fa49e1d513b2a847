/*
 * Abstract presenter for the position screen on a MainMvpView; MainPresenterImpl implements
 * selection, loading, refresh and current-position display. The constructor rejects a null view
 * after passing it to BasePresenter.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.position.location.Position;

public abstract class MainPresenter extends BasePresenter<MainMvpView> {
    public MainPresenter(MainMvpView mvpView) {
        super(mvpView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    public abstract void selectPosition(Position position);

    public abstract void loadPositions();

    public abstract void refresh();

    public abstract void showCurrentPosition();
}
