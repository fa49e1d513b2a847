/*
 * Serves location data from two sources: the AMap SDK, for device positioning and typed-input
 * suggestions, and the server's v2.2 location endpoints, reached through AccountApi. Each endpoint
 * method maps its JSON response into Position, PositionState or SearchResult through the static
 * converters, all of which share fillPosition. loadCurrentLocation chains a device fix from
 * SingleLocationListener into show() with that fix's ad code, merges both through
 * LocationZipFunction and caches the merged result with its time. context and authRepo must be
 * injected before any method that uses them is called.
 */
package com.lorrara.oyster.position.location;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.position.location2.Location;
import com.lorrara.oyster.position.location2.LocationChildren;
import com.lorrara.oyster.position.location2.LocationSearchResult;
import com.lorrara.oyster.position.location2.LocationState;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class LocationRepository implements PositionRepository {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Subscribers waiting for the next device fix. They are held weakly, so a subscriber nothing
     * else references can be collected, and onLocationChanged then skips it.
     * SingleLocationListener adds to this list and drains it.
     */
    private List<WeakReference<SingleSubscriber<? super AMapLocation>>> subscribers = new ArrayList<>();

    /**
     * This field and authRepo are set by LocationRepositoryMembersInjector after construction, so
     * they are null until then.
     */
    public Application context;
    public AccountApi authRepo;
    /**
     * Created on the first location request that misses the cache, then reused by every later
     * request.
     */
    private AMapLocationClient locationClient;
    /**
     * The last merged location and the millisecond time it was stored. Both are written together
     * in loadCurrentLocation's success step and read by its 600000 ms freshness check.
     */
    GeoLocation lastLocation;
    private long lastLocationTime;

    /**
     * Adapts one Inputtips query to a Single. Each subscription goes through call(), and the
     * asynchronous answer arrives in onGetInputtips, which converts the tips for the stored
     * subscriber. Because one instance is both listener and OnSubscribe, every subscription of the
     * same Single shares one query object and one started flag.
     */
    static final class InputtipsCallback implements Inputtips.InputtipsListener, Single.OnSubscribe {
        private final Inputtips inputTips;
        /**
         * Holds only the subscriber passed to the latest call(); onGetInputtips answers that one.
         */
        private SingleSubscriber<? super List<TipItem>> subscriber;
        /**
         * Volatile so that the reset made in onGetInputtips is seen by call() even when the two
         * run on different threads.
         */
        private volatile boolean started;

        public InputtipsCallback(Inputtips inputTips) {
            this.inputTips = inputTips;
            // Registering here puts the listener in place before the first subscription; call()
            // registers again because unsubscribe() clears it.
            this.inputTips.setInputtipsListener(this);
        }

        /**
         * Static accessor that InputtipsSubscription uses to reach the Inputtips object and clear
         * its listener.
         */
        public static final Inputtips access$getInputTips$p(InputtipsCallback callback) {
            return callback.inputTips;
        }

        @Override
        public final void call(Object arg0) {
            SingleSubscriber sub = (SingleSubscriber) arg0;
            this.subscriber = sub;
            // This ties the subscriber's unsubscribe to removing the listener from Inputtips.
            sub.add(new InputtipsSubscription(this));
            // the query is sent once per pending answer; a subscriber arriving while it is pending
            // just receives that answer
            if (!this.started) {
                this.started = true;
                // Re-registers because an earlier unsubscribe may have set the listener to null.
                this.inputTips.setInputtipsListener(this);
                this.inputTips.requestInputtipsAsyn();
            }
        }

        @Override
        public final void onGetInputtips(List<Tip> list, int errorCode) {
            SingleSubscriber<? super List<TipItem>> current = this.subscriber;
            // Reset before answering, so the next subscription sends a fresh query even when this
            // answer is an error or nobody is listening.
            this.started = false;
            if (current != null && !current.isUnsubscribed()) {
                // 1000 is AMap's success code
                if (errorCode == 1000) {
                    // Each Tip becomes a TipItem in the same order, in a list presized to the tip
                    // list's size.
                    List<TipItem> tipItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Tip it : list) {
                        tipItems.add(new TipItem(it));
                    }
                    current.onSuccess(tipItems);
                    return;
                }
                // Any other code fails the Single with that numeric code in the message, and the
                // tips are ignored.
                current.onError(new Exception("query suggestion failed, failed code=" + errorCode));
            }
        }
    }

    /**
     * Adapts a one-shot device fix from AMapLocationClient to a Single. The constructor sets the
     * client to high-accuracy mode with a 10000 ms HTTP timeout. Each call() queues its subscriber
     * in the repository's list and restarts positioning. The first onLocationChanged then answers
     * every queued subscriber, clears the list and stops the client.
     */
    private final class SingleLocationListener implements AMapLocationListener, Single.OnSubscribe {
        private final AMapLocationClient locationClient;

        public SingleLocationListener(AMapLocationClient locationClient) {
            this.locationClient = locationClient;
            this.locationClient.setLocationListener((AMapLocationListener) this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setHttpTimeOut(10000);
            this.locationClient.setLocationOption(option);
        }

        @Override
        public final void call(Object arg0) {
            SingleSubscriber subscriber = (SingleSubscriber) arg0;
            // Queued before positioning starts, so the fix this call triggers finds the
            // subscriber.
            LocationRepository.access$getSubscribers$p(LocationRepository.this).add(new WeakReference(subscriber));
            // The listener is set again because onLocationChanged unregisters it after each fix.
            this.locationClient.setLocationListener((AMapLocationListener) this);
            // A running client is stopped and started again, so each subscription triggers a fresh
            // request, and all subscribers queued so far share its result.
            if (this.locationClient.isStarted()) {
                this.locationClient.stopLocation();
            }
            this.locationClient.startLocation();
        }

        @Override
        public final void onLocationChanged(AMapLocation aMapLocation) {
            int errorCode = aMapLocation.getErrorCode();
            // Unregistered and stopped at once, so one fix ends the request; a later call()
            // registers the listener again and restarts the client.
            this.locationClient.unRegisterLocationListener((AMapLocationListener) this);
            this.locationClient.stopLocation();
            // The list is copied and cleared before anyone is notified. A subscriber that
            // subscribes again from inside its callback therefore lands in the fresh list and
            // waits for the next fix, while this loop runs over the copy.
            List<WeakReference> list = new ArrayList<WeakReference>((Collection) LocationRepository.access$getSubscribers$p(LocationRepository.this));
            LocationRepository.access$getSubscribers$p(LocationRepository.this).clear();
            for (WeakReference subRef : list) {
                SingleSubscriber sub = (SingleSubscriber) subRef.get();
                // Null means the subscriber was garbage-collected; it is dropped without notice.
                if (sub != null) {
                    // Code 0 delivers the fix. Codes 12 and 13 map to the app's own exception
                    // types with fixed messages. Any other code becomes an UnknownError whose
                    // message has the form "error=<code> <error info>".
                    switch (errorCode) {
                        case 0:
                            sub.onSuccess(aMapLocation);
                            break;
                        case 12:
                            sub.onError(new PositionLoadException("\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650"));
                            break;
                        case 13:
                            sub.onError(new PositionException("\u5b9a\u4f4d\u5931\u8d25"));
                            break;
                        default:
                            sub.onError(new UnknownError("error=" + errorCode + ' ' + aMapLocation.getErrorInfo()));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Holder with no members; the byte constructor only forwards to the private one so that the
     * static Companion field can be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Builds a new Position from a server Location through fillPosition.
     */
    private static Position toPosition(Location from) {
        return fillPosition(from, new Position());
    }

    /**
     * Copies a Location's fields into an existing Position, or a subclass, and returns it, so
     * GeoLocation and SearchLocation reuse the same mapping: mcCode becomes the id, type the
     * notice and minADCode the ad code. Alias is set only when it is non-null; otherwise the
     * target keeps the alias it already had.
     */
    private static Position fillPosition(Location from, Position to) {
        String str = from.name;
        to.setName(str);
        str = from.mcCode;
        to.setId(str);
        List list = from.alias;
        if (list != null) {
            to.setAlias(list);
        }
        to.setAvailable(from.available);
        str = from.type;
        to.setNotice(str);
        str = from.pinyin;
        to.setPinyin(str);
        str = from.minADCode;
        to.setAdCode(str);
        return to;
    }

    /**
     * Converts a select response. The location becomes the Position, and each child location, in
     * order, becomes one of its child positions. A missing location throws IllegalStateException,
     * which inside the Single's map fails that Single.
     */
    public static final Position toLocation2(LocationChildren json) {
        Position location;
        Location it = json.location;
        if (it != null) {
            location = toPosition(it);
        } else {
            throw new IllegalStateException("location json is null");
        }
        List childLocations = json.childLocations;
        if (childLocations != null) {
            Iterable iterable = childLocations;
            Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                positions.add(toPosition((Location) item));
            }
            location.setChildPositions((List) positions);
        }
        return location;
    }

    /**
     * Converts a show response into a PositionState field by field. A missing part of the JSON
     * simply leaves its setter uncalled.
     */
    public static final PositionState toLocationInfo2(LocationState json) {
        PositionState locationInfo = new PositionState();
        Location it = json.currentLocation;
        if (it != null) {
            CharSequence mcCode = it.mcCode;
            // A current location with a null or empty mcCode counts as absent, so
            // setCurrentLocation is not called and the state keeps its default.
            boolean isEmpty = mcCode == null || mcCode.length() == 0;
            if (!isEmpty) {
                GeoLocation location = new GeoLocation();
                // Filled into a GeoLocation so that the current location can later take the fix's
                // coordinates in LocationZipFunction.
                fillPosition(it, location);
                locationInfo.setCurrentLocation(location);
            }
        }
        it = json.currentSelected;
        if (it != null) {
            locationInfo.setSelectedPosition(toPosition(it));
        }
        List childLocations = json.childLocations;
        if (childLocations != null) {
            // The show response's children are attached to the selected position, not to the state
            // itself.
            Position selectedPosition = locationInfo.getSelectedPosition();
            Iterable iterable = childLocations;
            Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                positions.add(toPosition((Location) item));
            }
            selectedPosition.setChildPositions((List) positions);
        }
        // changeAlert and ruleChange are copied unchanged.
        locationInfo.setLocationChange(json.changeAlert);
        locationInfo.setRuleChange(json.ruleChange);
        List history = json.history;
        if (history != null) {
            Iterable iterable = history;
            Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                positions.add(toPosition((Location) item));
            }
            locationInfo.setHistory((List) positions);
        }
        List locations = json.locations;
        if (locations != null) {
            Iterable iterable = locations;
            Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                positions.add(toPosition((Location) item));
            }
            locationInfo.setPositions((List) positions);
        }
        return locationInfo;
    }

    /**
     * Converts a search response. Each Location becomes a SearchLocation with the shared fields
     * plus its matchedText, kept in the server's order.
     */
    public static final SearchResult toSearchInfo2(LocationSearchResult json) {
        SearchResult searchResult = new SearchResult();
        String str = json.keyword;
        searchResult.setKeyword(str);
        List locations = json.locations;
        if (locations != null) {
            Iterable iterable = locations;
            Collection<SearchLocation> searchLocations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                SearchLocation searchLocation = new SearchLocation();
                fillPosition((Location) item, searchLocation);
                String matchedText = ((Location) item).matchedText;
                searchLocation.setMatchedText(matchedText);
                searchLocations.add(searchLocation);
            }
            searchResult.setLocations((List) searchLocations);
        }
        return searchResult;
    }

    /**
     * Returns the shared empty position regardless of any earlier selection.
     */
    @Override
    public final Position getSelectedPosition2() {
        return Position.EmptyPosition;
    }

    /**
     * Requests the location state from the server, sending buildingId as the adcode parameter when
     * it is non-null, and maps the LocationState JSON to a PositionState. loadCurrentLocation
     * calls this with the device fix's ad code.
     */
    @Override
    public final Single<PositionState> show(String buildingId) {
        AccountApi accountApi = this.authRepo;
        AuthRequest api = AccountApi.Defaults.createApi(accountApi, "v2.2/location/show", LocationState.class, null, false, 12);
        if (buildingId != null) {
            api.addParam("adcode", (Object) buildingId);
        }
        Single map = api.executeOnMain().map(new Func1() {
            @Override
            public final Object call(Object obj) {
                LocationState json = (LocationState) obj;
                return LocationRepository.toLocationInfo2(json);
            }
        });
        return map;
    }

    /**
     * Returns input suggestions for keyword, limited to the city given by locationAdCode. A blank
     * keyword (empty or whitespace only) returns an empty list at once without touching the SDK.
     * Otherwise nothing is sent until the Single is subscribed.
     */
    @Override
    public final Single<List<TipItem>> searchLocations(String keyword, String locationAdCode) {
        Single err;
        if (StringsKt.isBlank((CharSequence) keyword)) {
            err = ScalarSynchronousSingle.create((Object) (List) EmptyList.INSTANCE);
        } else {
            InputtipsQuery query = new InputtipsQuery(keyword, locationAdCode);
            query.setCityLimit(true);
            Context context = this.context;
            // Each call makes a new callback and a new Inputtips object, so separate searches
            // share no state.
            err = Single.create((Single.OnSubscribe) new InputtipsCallback(new Inputtips(context, query)));
        }
        return err;
    }

    /**
     * Returns the device's location merged with the server's current location. Fine and coarse
     * permissions must both be granted, or the Single fails with PositionLoadException. Example:
     * with refresh false and a cached location stored 300000 ms ago, the cache is returned; if it
     * was stored 600001 ms ago, or if refresh is true, a new fix is requested.
     */
    @Override
    public final Single<GeoLocation> loadCurrentLocation(boolean refresh) {
        Single err;
        Context context = this.context;
        // 0 is PERMISSION_GRANTED; the coarse check runs only when the fine check passed.
        boolean hasPermission = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
        if (hasPermission) {
            context = this.context;
            hasPermission = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        }
        if (hasPermission) {
            // a location fetched within the last ten minutes is reused unless a refresh is asked for
            if (!refresh && this.lastLocation != null && System.currentTimeMillis() - this.lastLocationTime <= 600000) {
                err = ScalarSynchronousSingle.create(this.lastLocation);
            } else {
                AMapLocationClient locationClient = this.locationClient;
                if (locationClient == null) {
                    Context context2 = this.context;
                    locationClient = new AMapLocationClient(context2);
                    this.locationClient = locationClient;
                }
                // The fix's ad code drives show(). The server state and the fix are then zipped,
                // so LocationZipFunction copies the fix's data onto the server's current location.
                err = Single.create((Single.OnSubscribe) new SingleLocationListener(locationClient)).flatMap(new Func1() {
                    @Override
                    public final Object call(Object p1) {
                        AMapLocation it = (AMapLocation) p1;
                        return Single.zip(LocationRepository.this.show(it.getAdCode()), ScalarSynchronousSingle.create(it), LocationZipFunction.INSTANCE);
                    }
                }).doOnSuccess(new Action1() {
                    // Only a successful merge updates the cache and its time; an error leaves the
                    // previous cached location in place.
                    @Override
                    public final void call(Object obj) {
                        GeoLocation location = (GeoLocation) obj;
                        LocationRepository.this.lastLocationTime = System.currentTimeMillis();
                        LocationRepository.this.lastLocation = location;
                    }
                });
            }
        } else {
            err = Single.error(new PositionLoadException());
        }
        return err;
    }

    /**
     * Returns the cached location with no freshness check; it may be null if no load has succeeded
     * yet.
     */
    @Override
    public final GeoLocation getCurrentLocation() {
        return this.lastLocation;
    }

    /**
     * Selects the location with the given mcCode on the server and returns it with its children
     * through toLocation2.
     */
    @Override
    public final Single<Position> selectLocation(String locationId) {
        AccountApi accountApi = this.authRepo;
        AuthRequest api = AccountApi.Defaults.createApi(accountApi, "v2.2/location/select", LocationChildren.class, null, false, 12);
        api.addParam("mccode", (Object) locationId);
        Single map = api.executeOnMain().map(new Func1() {
            @Override
            public final Object call(Object obj) {
                LocationChildren json = (LocationChildren) obj;
                return LocationRepository.toLocation2(json);
            }
        });
        return map;
    }

    /**
     * Clears the location history on the server; the Single carries no value.
     */
    @Override
    public final Single<Void> clearHistory() {
        AccountApi accountApi = this.authRepo;
        return AccountApi.Defaults.createApi(accountApi, "v2.2/location/history/clear", Void.class, null, false, 12).executeOnMain();
    }

    /**
     * Searches server locations by keyword and maps the result through toSearchInfo2. Unlike
     * searchLocations, it sends a blank keyword as well.
     */
    @Override
    public final Single<SearchResult> search(String keyword) {
        AccountApi accountApi = this.authRepo;
        AuthRequest api = AccountApi.Defaults.createApi(accountApi, "v2.2/location/search", LocationSearchResult.class, null, false, 12);
        api.addParam("keyword", (Object) keyword);
        Single map = api.executeOnMain().map(new Func1() {
            @Override
            public final Object call(Object obj) {
                LocationSearchResult json = (LocationSearchResult) obj;
                return LocationRepository.toSearchInfo2(json);
            }
        });
        return map;
    }

    /**
     * Static accessor that SingleLocationListener uses to reach the private subscribers list.
     */
    public static final List access$getSubscribers$p(LocationRepository repository) {
        return repository.subscribers;
    }
}
