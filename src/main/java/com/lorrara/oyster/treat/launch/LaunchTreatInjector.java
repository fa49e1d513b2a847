/*
 * Injection entry point for LaunchTreatActivity; DaggerLaunchTreatComponent implements it by
 * running its members injector.
 */
package com.lorrara.oyster.treat.launch;

interface LaunchTreatInjector {
    void inject(final LaunchTreatActivity activity);
}
