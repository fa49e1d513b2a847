/*
 * Holds the screen's view for ProvideViewFactory, and exposes a LaunchPresenter as the abstract
 * LaunchTreatPresenter by returning it unchanged.
 */
package com.lorrara.oyster.treat.launch;

class LaunchTreatModule {
    LaunchTreatView view;

    public LaunchTreatModule(final LaunchTreatView view) {
        this.view = view;
    }

    public static LaunchTreatPresenter providePresenter(final LaunchPresenter launchPresenter) {
        return launchPresenter;
    }
}
