/*
 * Fills ConfirmActualAttendeePresenterImpl's takeOutRepo and treatRepo from the takeout and treat
 * service providers. DaggerConfirmAttendeeComponent builds it from providers that query the
 * AppComponent on every get, so each injection asks the AppComponent for both services again.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.TreatService;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class TakeOutMembersInjector implements MembersInjector<ConfirmActualAttendeePresenterImpl> {
    private final Provider<TakeoutService> takeoutService;
    private final Provider<TreatService> treatService;

    private TakeOutMembersInjector(Provider<TakeoutService> takeoutService, Provider<TreatService> treatService) {
        assert takeoutService != null;
        this.takeoutService = takeoutService;
        assert treatService != null;
        this.treatService = treatService;
    }

    public static MembersInjector<ConfirmActualAttendeePresenterImpl> create(Provider<TakeoutService> takeoutService, Provider<TreatService> treatService) {
        return new TakeOutMembersInjector(takeoutService, treatService);
    }

    @Override
    public final void injectMembers(ConfirmActualAttendeePresenterImpl instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The takeout service is assigned before the treat service; if the first provider
            // throws, neither field is set.
            instance.takeOutRepo = this.takeoutService.get();
            instance.treatRepo = this.treatService.get();
        }
    }
}
