/*
 * Sets the TreatService field treatRepo on a LaunchPresenter. ProvideModelFactory applies it right
 * after constructing each presenter, and the component's provider reads the service from
 * AppComponent on each call.
 */
package com.lorrara.oyster.treat.launch;

import dagger.MembersInjector;
import com.lorrara.oyster.treat.model.TreatService;
import javax.inject.Provider;

public final class ModelMembersInjector implements MembersInjector<LaunchPresenter> {
    private ModelMembersInjector(final Provider<TreatService> repoProvider) {
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    @Override
    public void injectMembers(final LaunchPresenter launchPresenter) {
        if (launchPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider throws a NullPointerException here if AppComponent returns no TreatService.
        launchPresenter.treatRepo = this.repoProvider.get();
    }

    public static MembersInjector<LaunchPresenter> create(final Provider<TreatService> provider) {
        return new ModelMembersInjector(provider);
    }

    private final Provider<TreatService> repoProvider;
}
