/*
 * Fills ElemePresenter's two injected fields after construction, taking the takeout service and
 * the workflow from their providers. ElemePresenterProvider runs it on each presenter it creates,
 * so presenter methods that read takeOutRepo or workflow only work after this step.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import com.lorrara.oyster.takeout.TakeoutService;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ElemePresenterMembersInjector implements MembersInjector<ElemePresenter> {
    private final Provider<TakeoutService> takeoutServiceProvider;
    private final Provider<ElemeWorkflow> workflowProvider;

    private ElemePresenterMembersInjector(Provider<TakeoutService> takeoutServiceProvider, Provider<ElemeWorkflow> workflowProvider) {
        assert takeoutServiceProvider != null;
        this.takeoutServiceProvider = takeoutServiceProvider;
        assert workflowProvider != null;
        this.workflowProvider = workflowProvider;
    }

    public static MembersInjector<ElemePresenter> create(Provider<TakeoutService> takeoutServiceProvider, Provider<ElemeWorkflow> workflowProvider) {
        return new ElemePresenterMembersInjector(takeoutServiceProvider, workflowProvider);
    }

    @Override
    public final void injectMembers(ElemePresenter instance) {
        // A null target fails here, before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The takeout service is requested before the workflow; if the service provider
            // throws, both fields stay unset.
            instance.takeOutRepo = this.takeoutServiceProvider.get();
            instance.workflow = this.workflowProvider.get();
        }
    }
}
