/*
 * Adds dialogs, error handling and a loading indicator to the ActivityView contract; BaseFragment
 * implements it by delegating to its activity.
 */
package com.lorrara.oyster.base;

public interface ErrorView extends ActivityView {
    void showDialog(String msg, boolean isCancelable, boolean useConfirmBtn);

    void handleError(Throwable e, boolean b);

    void showLoading();

    void hideLoading();
}
