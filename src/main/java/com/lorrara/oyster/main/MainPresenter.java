package com.lorrara.oyster.main;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.position.location.Position;

/**
 * Contract for the position part of the main screen. MainPresenterImpl is the implementation wired
 * in this package.
 */
public abstract class MainPresenter extends BasePresenter<MainMvpView> {
    public MainPresenter(MainMvpView mvpView) {
        super(mvpView);
        c.d.b.f_2.b(mvpView, "mvpView");
    }

    public abstract void selectPosition(Position position);

    public abstract void loadPositions();

    public abstract void refresh();

    public abstract void showCurrentPosition();
}
