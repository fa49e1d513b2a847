/*
 * Presenter for a paged merchant list that reacts to sort, district, search and location events
 * from the view. Each entry point builds an rx Single from the position and merchant repositories,
 * adds its subscription to the view's CompositeSubscription, and on success writes the list, next
 * page number, region and sort through updateListState before telling the view. The shared fields
 * keyword, selectedItem, region, sortType, merchants and loadedCount decide what loadMerchants
 * fetches next, so a later page follows whatever source the last full load set. The repository
 * fields stay null until the members injector fills them, so methods that reach a repository fail
 * before injection.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.merchant.MerchantSortOrder;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.Region;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.PositionLoadException;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.TipItem;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MerchantListPresenterImpl extends MerchantListPresenter {

  /**
   * Assigned after construction by MerchantListPresenter_MembersInjector; the constructor sets
   * none of the three.
   */
  public AccountService accountRepo;
  public MerchantService merchantRepo;
  public PositionRepository positionRepo;

  /**
   * state definition
   */
  Region region = Region.AllRegion;
  /**
   * Full list shown so far; loadMerchants copies it before appending a later page, and the error
   * handlers show it again.
   */
  List<? extends Merchant> merchants = (List) EmptyList.INSTANCE;
  MerchantSortOrder sortType = MerchantSortOrder.Default;
  /**
   * Zero-based number of the next page, the one the repository sends as pageNum - 1. Each loaded
   * page adds one, so after pages 0 and 1 it is 2.
   */
  private int loadedCount;
  String keyword = "";
  /**
   * Set only by a successful selectSearchResult and cleared by loadPositionAndMerchants and
   * getSearchEvents; while it is non-null, loadMerchants searches around it in Nearest order.
   */
  TipItem selectedItem;
  /**
   * Set true after each successful position-and-merchants load.
   */
  boolean loaded;


  /**
   * Picks one source in order: selected tip item, then keyword, then region. offset is the page
   * number: page 0 replaces the list; any other page appends. The subject fires on success and on error.
   */
  private void loadMerchants(final MerchantSortOrder type, final PublishSubject<Void> subject, final int offset) {
    this.view.showLoading();
    final Single observable;
    final TipItem selected = this.selectedItem;
    if (selected != null) {
      // A chosen tip item wins: the search runs around its location in Nearest order whatever type
      // is, and by the selected position's id rather than the region.
      observable = MerchantService.MerchantServiceDefaults.searchMerchants(merchantRepo, positionRepo.getSelectedPosition2().getId(), offset,
          MerchantSortOrder.Nearest, selected.toLocation());
    } else if (!Intrinsics.areEqual(keyword, "")) {
      // A keyword search uses the selected position's id and passes no location.
      observable = merchantRepo.searchMerchants(positionRepo.getSelectedPosition2().getId(), offset, type, null, keyword);
    } else {
      final String regionId = resolveRegionId(null);
      final GeoLocation location = positionRepo.getCurrentLocation();
      // Nearest order needs a location, so without one it first loads it without forcing a refresh
      // and searches with the result; otherwise it searches with the known location, which may be
      // null for other orders.
      if (type == MerchantSortOrder.Nearest && location == null) {
        observable = positionRepo.loadCurrentLocation(false).flatMap(new Func1() {
          @Override
          public final Object call(Object it) {
            return MerchantService.MerchantServiceDefaults.searchMerchants(MerchantListPresenterImpl.this.
                getMerchantRepo(), regionId, offset, type, (GeoLocation) it);
          }
        });
      } else {
        observable = MerchantService.MerchantServiceDefaults.searchMerchants(merchantRepo, regionId, offset, type, location);
      }
    }

    this.view.getSubscriptions().add(observable.subscribe(new Action1() {
                                    @Override
                                    public final void call(Object t) {
                                      List<Merchant> list = (List<Merchant>) t;
                                      view.hideLoading();
                                      // A changed sort is read before updateListState stores it,
                                      // so showMerchants gets it too.
                                      final MerchantSortOrder order = MerchantListPresenterImpl.this.sortType == type ? null : type;
                                      final List<Merchant> all = new ArrayList<Merchant>();
                                      // Page 0 starts a fresh list; any later page is appended to
                                      // the merchants kept so far, so the stored list holds every
                                      // page loaded.
                                      if (offset != 0) {
                                        all.addAll(MerchantListPresenterImpl.this.merchants);
                                      }
                                      all.addAll(list);
                                      // Region is passed as null so the current district is kept;
                                      // loadedCount becomes offset + 1, e.g. 1 after page 0.
                                      MerchantListPresenterImpl.this
                                          .updateListState(all, offset + 1, null, order);
                                      if (offset == 0) {
                                        view.showMerchants(list, null, order);
                                      } else {
                                        view.appendData(list);
                                      }
                                      final PublishSubject<Void> done = subject;
                                      if (done != null) {
                                        done.onNext((Void) null);
                                      }
                                    }
                                  },
        new Action1<Throwable>() {
          @Override
          public final void call(Throwable t) {
            view.hideLoading();
            view.handleError(t, false);
            // State is left untouched on error, so the view is redrawn from the old list, region
            // and sort, and loadedCount still points at the page that failed.
            view.showMerchants(merchants, region, sortType);
            final PublishSubject<Void> done = subject;
            if (done != null) {
              done.onNext((Void) null);
            }
          }
        }));
  }

  /**
   * Reloads the position, its districts and page 0 of its merchants, and resets region, sort and
   * paging; keyword and tip item are cleared first so later pages come from the region branch of
   * loadMerchants.
   */
  private void loadPositionAndMerchants(final boolean refresh, final Position position) {
    final Single positionObservable;
    this.selectedItem = null;
    this.keyword = "";
    this.view.showLoading();
    // Held in a Ref so the anonymous subscribers can reassign it; it keeps the location seen at
    // the start until a success replaces it.
    final Ref.ObjectRef selectedLocation = new Ref.ObjectRef();
    selectedLocation.element = positionRepo.getCurrentLocation();
    CompositeSubscription subscriptions = view.getSubscriptions();
    // Without refresh and with a known location the position is taken directly, the given one else
    // the selected one; otherwise the location is loaded (forced when refresh is true), its adCode
    // looked up, and DefaultPositionSelector prefers the given position over the looked-up one.
    if (!refresh && ((GeoLocation) selectedLocation.element) != null) {
      positionObservable = ScalarSynchronousSingle.create(position != null ? position : positionRepo.getSelectedPosition2());
    } else {
      positionObservable = positionRepo.loadCurrentLocation(refresh)
          .flatMap(new Func1() {
            @Override
            public final Object call(Object it) {
              return positionRepo.show(((GeoLocation) it).getAdCode());
            }
          })
          .map(new DefaultPositionSelector(position));
    }
    subscriptions.add(positionObservable.flatMap(new Func1() {

      @Override
      public final Object call(Object it) {
        final Position position = (Position) it;
        // Page 0 in Default order and the district list are fetched together; zip waits for both,
        // and an error in either goes to the error handler.
        return Single.zip(MerchantService.MerchantServiceDefaults.searchMerchants(merchantRepo, position.getId(), 0,
            MerchantSortOrder.Default, positionRepo.getCurrentLocation()),
            merchantRepo.listByLocation(position.getId()),
            new MerchantsRegionZipper(position));
      }
    }).subscribe(new Action1() {
      /*
        * Triple [
        * first: List(merchants)
        * second: List(regions)
        * third: position
        * ]
        */
      @Override
      public final void call(Object it) {
        final Triple t = (Triple) it;
        view.hideLoading();
        loaded = true;
        final List<Merchant> merchants = (List<Merchant>) t.getFirst();
        // Read again because the location chain may have loaded a location that was missing when
        // the load began.
        selectedLocation.element = positionRepo.getCurrentLocation();
        if (((GeoLocation) selectedLocation.element) != null) {
          view.showArea((GeoLocation) selectedLocation.element);
        }
        view.showOverview((Position) t.getThird());
        List<Region> districts = (List<Region>) new ArrayList();
        // AllRegion is always first, ahead of the repository's districts.
        districts.add(0, Region.AllRegion);
        districts.addAll((Collection) t.getSecond());
        view.showDistricts(districts);
        // A full reset: region AllRegion, sort Default, and loadedCount at the second page.
        updateListState(merchants, 1, Region.AllRegion, MerchantSortOrder.Default);
        view.showMerchants(merchants, Region.AllRegion, MerchantSortOrder.Default);
      }
    }, new Action1<Throwable>() {
      @Override
      public final void call(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof PositionLoadException) {
          view.showEmpty();
        } else {
          view.handleError(throwable, false);
        }
        // selectedLocation is reassigned only on success, so here it still holds the location from
        // the start; a missing one prompts for permission.
        if (((GeoLocation) selectedLocation.element) == null) {
          view.showLocationPermissionPrompt();
        }
      }
    }));
  }

  /**
   * Turns a region into the id the merchant search takes: null means the current region; AllRegion
   * maps to the selected position's id, any other region to its own id.
   */
  private String resolveRegionId(Region region) {
    final String positionId = positionRepo.getSelectedPosition2().getId();
    if (region == null) {
      region = this.region;
    }
    final String id = region.getId();
    return !Intrinsics.areEqual(id, Region.AllRegion.getId()) ? region.getId() : positionId;
  }

  @Override
  public final void loadMerchants(final MerchantSortOrder type) {
    Intrinsics.checkParameterIsNotNull(type, "type");
    // The same sort does nothing; a new sort reloads page 0 with no completion subject, since mask
    // 6 has bit 2 set (6 & 2 = 2).
    if (sortType != type) {
      loadMerchants(this, type, null, 6);
    }
  }

  @Override
  public final void selectDistrict(final Region region) {
    Intrinsics.checkParameterIsNotNull(region, "region");
    // Only a different region reloads; the search uses that region's id, page 0 and the current
    // sort and location.
    if (!Intrinsics.areEqual(this.region, region)) {
      this.view.showLoading();
      view.getSubscriptions().add(MerchantService.MerchantServiceDefaults.searchMerchants(merchantRepo, resolveRegionId(region), 0, this.sortType, positionRepo.getCurrentLocation()).subscribe(new Action1() {
                                                                                                 @Override
                                                                                                 public final void call(Object t) {
                                                                                                   List<? extends Merchant> list = (List<? extends Merchant>) t;
                                                                                                   view.hideLoading();
                                                                                                   MerchantListPresenterImpl
                                                                                                       .this.updateListState(list, 1, region, null);
                                                                                                   MerchantListView.MerchantListViewDefaults.showMerchantsDefault(view, list, null, 6);
                                                                                                 }
                                                                                               },
          new Action1<Throwable>() {

            @Override
            public final void call(Throwable t) {
              view.hideLoading();
              view.handleError(t, false);
              // On failure the previous list and region are shown again and no state changes.
              MerchantListView.MerchantListViewDefaults.showMerchantsDefault(view, merchants, MerchantListPresenterImpl.this.region, 4);
            }
          }));
    }
  }

  @Override
  public final void selectDish(final Position position) {
    Intrinsics.checkParameterIsNotNull(position, "position");
    // Uses the given position in place of the selected one, without forcing a location refresh.
    loadPositionAndMerchants(false, position);
  }

  @Override
  public final void search(final String keyword) {
    Intrinsics.checkParameterIsNotNull(keyword, "keyword");
    final Position selectedPosition = positionRepo.getSelectedPosition2();
    final Single<List<TipItem>> observable;
    // With no selected position the suggestion search gets an empty area code; otherwise it passes
    // the position's adCode.
    if (Intrinsics.areEqual(selectedPosition, Position.EmptyPosition)) {
      observable = positionRepo.searchLocations(keyword, "");
    } else {
      observable = positionRepo.searchLocations(keyword, selectedPosition.getAdCode());
    }
    this.view.getSubscriptions().add(observable.subscribe(new Action1() {
      @Override
      public final void call(Object t) {
        final List<TipItem> suggestions = (List<TipItem>) t;
        view.showSuggestions(keyword, suggestions);
      }
    }, new Action1<Throwable>() {
      @Override
      public final void call(Throwable throwable) {
        // The error is printed and the view still gets an answer: an empty suggestion list for the
        // same keyword.
        throwable.printStackTrace();
        MerchantListPresenterImpl.this.view.showSuggestions(keyword, (List) EmptyList.INSTANCE);
      }
    }));
  }

  @Override
  public final void selectSearchResult(final String keyword, final TipItem item) {
    Intrinsics.checkParameterIsNotNull(keyword, "keyword");
    this.view.showLoading();
    GeoLocation location;
    // The item's location is used when present; without an item, or when toLocation gives null,
    // the current location is used.
    if (item == null || (location = item.toLocation()) == null) {
      location = positionRepo.getCurrentLocation();
    }
    // An item forces Nearest order, while a plain keyword keeps the current sort; the district id
    // comes from resolveRegionId with the current region.
    view.getSubscriptions().add(merchantRepo.searchMerchants(resolveRegionId(null), 0,
        item != null ? MerchantSortOrder.Nearest : sortType,
        location, keyword).subscribe(new Action1() {
      @Override
      public final void call(Object t) {

        List<Merchant> list = (List<Merchant>) t;
        view.hideLoading();
        // Keyword and item are stored only on success, so a failed search keeps the previous
        // source for later pages; region and sort stay, and loadedCount becomes 1.
        MerchantListPresenterImpl.this.keyword = keyword;
        MerchantListPresenterImpl.this.selectedItem = item;
        MerchantListPresenterImpl.this.updateListState(list, 1, null, null);
        view.showSearchResults(list, keyword, item);

      }
    }, new Action1<Throwable>() {
      @Override
      public final void call(Throwable throwable) {
        view.hideLoading();
        view.handleError(throwable, false);
      }
    }));
  }

  /**
   * Replaces the whole list, so callers pass the full accumulated list; a null region or type
   * keeps the current value, a non-null one replaces it.
   */
  final void updateListState(List<? extends Merchant> merchants, int loadedCount,
                             Region region, MerchantSortOrder type) {
    this.merchants = merchants;
    this.loadedCount = loadedCount;
    if (region != null) {
      this.region = region;
    }
    if (type != null) {
      this.sortType = type;
    }
  }

  @Override
  public final void clearSearch() {
    // Mask 2 leaves bit 1 clear (2 & 1 = 0), so refresh stays true and the location is reloaded
    // before the reset.
    loadPositionAndMerchants(this, true, 2);
  }

  @Override
  public final void refresh() {
    // Mask 3 sets bit 1 (3 & 1 = 1), so refresh becomes false and a known location is reused
    // instead of reloaded.
    loadPositionAndMerchants(this, false, 3);
  }

  @Override
  public final PublishSubject<Void> getSearchEvents() {
    // Clearing the search makes loadMerchants take the region branch for page 0 in the current
    // sort; mask 4 keeps the subject (4 & 2 = 0), which fires once that load succeeds or fails.
    PublishSubject<Void> subject = PublishSubject.create();
    keyword = "";
    selectedItem = null;
    loadMerchants(this, this.sortType, subject, 4);
    return subject;
  }

  @Override
  public final GeoLocation getCurrentArea() {
    // May be null when no location has been loaded; the code here checks for null before using it.
    return positionRepo.getCurrentLocation();
  }

  @Override
  public final PublishSubject<Void> getAreaEvents() {
    // The subject fires once the page arrives or fails; a failure leaves loadedCount as it was, so
    // the next call asks for the same page.
    PublishSubject<Void> subject = PublishSubject.create();
    // Loads page loadedCount, the next one, with the current sort.
    loadMerchants(sortType, subject, this.loadedCount);
    return subject;
  }

  @Override
  public final void dispose() {
    // Switches the view to its empty state and does nothing else.
    this.view.showEmpty();
  }

  public final PositionRepository getPositionRepo() {
    return positionRepo;
  }

  /**
   * Also read by the anonymous Func1 in loadMerchants to reach the repository.
   */
  public final MerchantService getMerchantRepo() {
    return merchantRepo;
  }

  public MerchantListPresenterImpl(MerchantListView mvpView) {
    // Java requires the super call first, so the null check runs after the view has been passed
    // on.
    super(mvpView);
    Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
  }

  // Bit 2 of the mask drops the subject; the first page is always loaded.
  private static void loadMerchants(MerchantListPresenterImpl p1, MerchantSortOrder n1, PublishSubject<Void> subject, int i1) {
    // Only bit 2 of the mask is tested; its other bits have no effect here.
    p1.loadMerchants(n1, (i1 & 2) != 0
        ? (PublishSubject<Void>) null
        : subject, 0);
  }

  // Bit 1 of the mask forces refresh to false.
  private static void loadPositionAndMerchants(MerchantListPresenterImpl p1, boolean z, int i1) {
    // The position is always null here, so both the direct path and DefaultPositionSelector fall
    // back to the selected position.
    p1.loadPositionAndMerchants((i1 & 1) != 0
        ? false
        : z, null);
  }


}
