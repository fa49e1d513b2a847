/*
 * Holds the view that is offered to the graph, and upcasts the concrete presenter to its abstract
 * type.
 */
package com.lorrara.oyster.takeout;

public final class TakeOutModule {

    final TakeOutMvpView mvpView;

    public TakeOutModule(TakeOutMvpView mvpView) {
        this.mvpView = mvpView;
    }

    public static TakeOutPresenter asPresenter(TakeOutPresenterImpl p) {
        return p;
    }

}
