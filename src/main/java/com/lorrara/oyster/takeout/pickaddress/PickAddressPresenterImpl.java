package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeoutService;

import java.util.List;

/**
 * positionRepo and takeOutRepo are filled by member injection after the constructor runs, so the
 * constructor must not use them.
 */
public final class PickAddressPresenterImpl extends PickAddressPresenter {
    public PositionRepository positionRepo;
    RegularAddress selectedLocation;
    public TakeoutService takeOutRepo;

    public PickAddressPresenterImpl(PickAddressView pickAddressView) {
        super(pickAddressView);
        c.d.b.f_2.b(pickAddressView, "view");
    }

    /**
     * Loads addresses near the current location. A null keyword passes 2000 as the third argument
     * and a keyword passes 0; the keyword itself is forwarded unchanged.
     */
    private final rx.j<List<RegularAddress>> loadLocations(boolean z, final String str) {
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            c.d.b.f_2.a("positionRepo");
        }
        final GeoLocation currentLocation = positionRepository.getCurrentLocation();
        final int i = str == null ? 2000 : 0;
        // Without a known location, or when forced, the location is fetched again first
        if (currentLocation == null || z) {
            positionRepository = this.positionRepo;
            if (positionRepository == null) {
                c.d.b.f_2.a("positionRepo");
            }
            // Chained so that the listing uses the location this call obtains rather than the
            // cached one.
            rx.j a = positionRepository.loadCurrentLocation(false).a((rx.c.e_2) new rx.c.e_2() {
                @Override
                public final Object a(Object obj) {
                    GeoLocation geoLocation = (GeoLocation) obj;
                    TakeoutService takeoutService = PickAddressPresenterImpl.this.takeOutRepo;
                    if (takeoutService == null) {
                        c.d.b.f_2.a("takeOutRepo");
                    }
                    PositionRepository repository = PickAddressPresenterImpl.this.positionRepo;
                    if (repository == null) {
                        c.d.b.f_2.a("positionRepo");
                    }
                    // The selected position is read when the location arrives, not when the chain
                    // is built.
                    return takeoutService.listDishesByPositionFilter(repository.getSelectedPosition(), geoLocation, i, str);
                }
            });
            c.d.b.f_2.a((Object) a, "positionRepo.refreshLoca…y, keyword)\n            }");
            return a;
        }
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            c.d.b.f_2.a("takeOutRepo");
        }
        PositionRepository positionRepository2 = this.positionRepo;
        if (positionRepository2 == null) {
            c.d.b.f_2.a("positionRepo");
        }
        return takeoutService.listDishesByPositionFilter(positionRepository2.getSelectedPosition(), currentLocation, i, str);
    }

    /**
     * Does nothing when no location is cached, even on a forced refresh. The force flag only
     * affects the first list.
     */
    private final void fetchLocations(boolean z) {
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            c.d.b.f_2.a("positionRepo");
        }
        GeoLocation currentLocation = positionRepository.getCurrentLocation();
        if (currentLocation != null) {
            ActivityView activityView = this.mvpView;
            c.d.b.f_2.a(activityView, "mvpView");
            rx.h.b_2 subscriptions = ((PickAddressView) activityView).getSubscriptions();
            rx.j<List<RegularAddress>> locations = loadLocations(z, null);
            TakeoutService takeoutService = this.takeOutRepo;
            if (takeoutService == null) {
                c.d.b.f_2.a("takeOutRepo");
            }
            // Both requests are combined into one pair, so showLocations gets both lists at once.
            // The subscription is held by the view's subscriptions.
            subscriptions.a(rx.j.a(locations, takeoutService.listDishesByPosition((Position) currentLocation), (rx.c.f_2) ListPairCombiner.INSTANCE).a((rx.c.b_2) new rx.c.b_2() {
                @Override
                public final void a(Object obj) {
                    c.d_2 pair = (c.d_2) obj;
                    PickAddressView view = PickAddressPresenterImpl.this.mvpView;
                    List list = (List) pair.a;
                    c.d.b.f_2.a(list, "it.first");
                    List list2 = (List) pair.b;
                    c.d.b.f_2.a(list2, "it.second");
                    // selectedLocation is read when the results arrive, so a newer selection made
                    // before then is the one shown.
                    view.showLocations(list, list2, PickAddressPresenterImpl.this.selectedLocation);
                }
            }, new rx.c.b_2() {
                @Override
                public final void a(Object obj) {
                    Throwable th = (Throwable) obj;
                    PickAddressPresenterImpl.this.mvpView.handleError(th, false);
                }
            }));
        }
    }

    @Override
    public final void selectLocation(RegularAddress regularAddress) {
        // Stores the choice before reloading so the results carry it. The reload uses the cached
        // location and is not forced.
        this.selectedLocation = regularAddress;
        fetchLocations(false);
    }

    @Override
    public final void search(final String str) {
        c.d.b.f_2.b(str, "keyword");
        ActivityView activityView = this.mvpView;
        c.d.b.f_2.a(activityView, "mvpView");
        ((PickAddressView) activityView).getSubscriptions().a(loadLocations(false, str).a((rx.c.b_2) new rx.c.b_2() {
            @Override
            public final void a(Object obj) {
                List list = (List) obj;
                PickAddressView view = PickAddressPresenterImpl.this.mvpView;
                String keyword = str;
                c.d.b.f_2.a(list, "it");
                view.showKeywordResults(keyword, list);
            }
        }, new rx.c.b_2() {
            @Override
            public final void a(Object obj) {
                Throwable th = (Throwable) obj;
                PickAddressPresenterImpl.this.mvpView.handleError(th, false);
            }
        }));
    }

    @Override
    public final void refresh() {
        // A forced reload fetches a new location for the first list, but only when a location is
        // already cached.
        fetchLocations(true);
    }
}
