/*
 * Loads candidate delivery addresses and pushes them to the view. loadLocations builds a Single
 * from listDishesByPositionFilter, first refreshing the device location when none is known or when
 * a refresh is forced. fetchLocations zips that Single with listDishesByPosition for the current
 * location and sends both lists, plus the selected address, to showLocations. search sends its
 * results to showKeywordResults. Every subscription is added to the view's CompositeSubscription,
 * and errors go to handleError; positionRepo and takeOutRepo must be injected before any public
 * method runs, or an uninitialized-property exception is thrown.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeoutService;

import java.util.List;

public final class PickAddressPresenterImpl extends PickAddressPresenter {
    /**
     * Null until the members injector sets it after construction, as is takeOutRepo.
     */
    public PositionRepository positionRepo;
    /**
     * Holds the last address passed to selectLocation, and may be null. It is passed to
     * showLocations on every reload so the view can mark the choice.
     */
    RegularAddress selectedLocation;
    public TakeoutService takeOutRepo;

    public PickAddressPresenterImpl(PickAddressView pickAddressView) {
        super(pickAddressView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pickAddressView, "view");
    }

    private final rx.Single<List<RegularAddress>> loadLocations(boolean z, final String str) {
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        final GeoLocation currentLocation = positionRepository.getCurrentLocation();
        // The filter argument is 2000 when there is no keyword and 0 for keyword searches. For
        // example, fetchLocations passes null and sends 2000, while search("x") sends 0.
        final int i = str == null ? 2000 : 0;
        // Without a known location, or when forced, the location is fetched again first
        if (currentLocation == null || z) {
            positionRepository = this.positionRepo;
            if (positionRepository == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
            }
            // Through flatMap, the listing request waits for the freshly loaded location and uses
            // it instead of the cached one. If loading the location fails, the returned Single
            // fails with that error.
            rx.Single a = positionRepository.loadCurrentLocation(false).flatMap((rx.functions.Func1) new rx.functions.Func1() {
                @Override
                public final Object call(Object obj) {
                    GeoLocation geoLocation = (GeoLocation) obj;
                    TakeoutService takeoutService = PickAddressPresenterImpl.this.takeOutRepo;
                    if (takeoutService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
                    }
                    PositionRepository repository = PickAddressPresenterImpl.this.positionRepo;
                    if (repository == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
                    }
                    // The selected position is read when the new location arrives, not when the
                    // Single was built.
                    return takeoutService.listDishesByPositionFilter(repository.getSelectedPosition2(), geoLocation, i, str);
                }
            });
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) a, "positionRepo.refreshLoca…y, keyword)\n            }");
            return a;
        }
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        }
        PositionRepository positionRepository2 = this.positionRepo;
        if (positionRepository2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        // This path reuses the location read at the top of the method and makes no location
        // request.
        return takeoutService.listDishesByPositionFilter(positionRepository2.getSelectedPosition2(), currentLocation, i, str);
    }

    private final void fetchLocations(boolean z) {
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        GeoLocation currentLocation = positionRepository.getCurrentLocation();
        // With no known location, nothing is loaded and the view is not updated, even for
        // refresh(); the forced-location branch of loadLocations is reached from here only when a
        // cached location already exists.
        if (currentLocation != null) {
            ActivityView activityView = this.mvpView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activityView, "mvpView");
            rx.subscriptions.CompositeSubscription subscriptions = ((PickAddressView) activityView).getSubscriptions();
            rx.Single<List<RegularAddress>> locations = loadLocations(z, null);
            TakeoutService takeoutService = this.takeOutRepo;
            if (takeoutService == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
            }
            // zip emits only after both Singles succeed. If either one fails, the error action
            // receives that throwable and showLocations is not called.
            subscriptions.add(rx.Single.zip(locations, takeoutService.listDishesByPosition((Position) currentLocation), (rx.functions.Func2) ListPairCombiner.INSTANCE).subscribe((rx.functions.Action1) new rx.functions.Action1() {
                @Override
                public final void call(Object obj) {
                    kotlin.Pair pair = (kotlin.Pair) obj;
                    PickAddressView view = PickAddressPresenterImpl.this.mvpView;
                    List list = (List) pair.getFirst();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "it.first");
                    List list2 = (List) pair.getSecond();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list2, "it.second");
                    view.showLocations(list, list2, PickAddressPresenterImpl.this.selectedLocation);
                }
            }, new rx.functions.Action1() {
                @Override
                public final void call(Object obj) {
                    Throwable th = (Throwable) obj;
                    PickAddressPresenterImpl.this.mvpView.handleError(th, false);
                }
            }));
        }
    }

    @Override
    public final void selectLocation(RegularAddress regularAddress) {
        // The selection is stored before the reload so that the new lists arrive with it; the
        // cached location is kept because no refresh is forced.
        this.selectedLocation = regularAddress;
        fetchLocations(false);
    }

    @Override
    public final void search(final String str) {
        // A null keyword throws here. A search never forces a location refresh and is not zipped
        // with the nearby list.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "keyword");
        ActivityView activityView = this.mvpView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activityView, "mvpView");
        ((PickAddressView) activityView).getSubscriptions().add(loadLocations(false, str).subscribe((rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                List list = (List) obj;
                PickAddressView view = PickAddressPresenterImpl.this.mvpView;
                // Each subscription captures its own keyword, so results are labelled with the
                // query that produced them even if a newer search has started since.
                String keyword = str;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "it");
                view.showKeywordResults(keyword, list);
            }
        }, new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                PickAddressPresenterImpl.this.mvpView.handleError(th, false);
            }
        }));
    }

    @Override
    public final void refresh() {
        // Forces the device location to be reloaded before listing, but only when a location was
        // already known.
        fetchLocations(true);
    }
}
