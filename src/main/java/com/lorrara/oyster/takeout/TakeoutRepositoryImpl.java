/*
 * Implements TakeoutService by turning calls into AuthRequest objects for v2.2/takeout endpoints,
 * created with AccountApi.Defaults.createApi from the account api of the injected TakeoutMapper.
 * Each method checks its arguments, adds parameters, runs the request with executeOnMain and, in
 * most cases, maps the response through a converter object, several of which are built around the
 * same TakeoutMapper. The fields remote and accountRepo must be injected before any call.
 * fetchInvoiceOptions also combines its result with AccountService tax infos, and createOrder may
 * first wait for a location refresh.
 */
package com.lorrara.oyster.takeout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.model.AddressHolder;
import com.lorrara.oyster.takeout.model.AddressList;
import com.lorrara.oyster.takeout.model.DateListWrapper;
import com.lorrara.oyster.takeout.model.LaunchInfo;
import com.lorrara.oyster.takeout.model.LocationList;
import com.lorrara.oyster.takeout.model.OrderModification;
import com.lorrara.oyster.takeout.model.OrderWrapper;
import com.lorrara.oyster.takeout.model.RestaurantList;
import com.lorrara.oyster.takeout.model.RestaurantWrapper;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.functions.Func2;

import java.util.Date;
import java.util.List;

public final class TakeoutRepositoryImpl implements TakeoutService {
    /**
     * Injected by TakeoutRepositoryMembersInjector. Every service method reads it first and,
     * through Intrinsics.throwUninitializedPropertyAccessException, throws straight to the caller
     * rather than through the returned Single when it is null; the same holds for its account
     * field once a request is about to be built.
     */
    public TakeoutMapper remote;
    /**
     * Read only by fetchInvoiceOptions, which takes the tax infos from it.
     */
    public AccountService accountRepo;

    /**
     * Written by fetchDeliveryTimes with the date exactly as passed, so the caller's choice is
     * kept here even when that method clears the date for the request.
     */
    private DeliverySlot cachedReceiveDate;
    private RegularAddress cachedRegularAddress;

    // Pairs the detail addresses with the first tax info, or null when there is none.
    static final class ListPairCombiner<T1, T2, R> implements Func2<T1, T2, R> {
        public static final ListPairCombiner INSTANCE = new ListPairCombiner();

        /**
         * Raw types and unchecked casts: the first argument is the converted detail-address list
         * and the second the tax-info list, in the order fetchInvoiceOptions passes them to
         * Single.zip; arguments of any other type fail with ClassCastException.
         */
        @Override
        public final Object call(Object obj, Object obj2) {
            List data = (List) obj;
            List list = (List) obj2;
            return new Pair(data, list.isEmpty() ? null : (TaxInfo) list.get(0));
        }
    }

    @Override
    public final Single<List<RegularAddress>> listDishesByPosition(Position location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        String id = location.getId();
        // A position whose id is null throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(id, "locationId");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // The response type given here, AddressList, is what NearbyAddressMapper receives;
        // fetchInvoiceOptions uses the same type on a different path.
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/address/history", AddressList.class, null, false, 12);
        req.addParam("mccode", id);
        Single<List<RegularAddress>> exeAsyncOnMain = req.executeOnMain().map(new NearbyAddressMapper(takeoutMapper));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "req.executeOnMain().map\u2026!\n            }\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<List<RegularAddress>> listDishesByPositionFilter(Position selectPosition, GeoLocation gpsLastLocation, int nearby, String searchText) {
        Intrinsics.checkParameterIsNotNull(selectPosition, "selectPosition");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(selectPosition, "selectPosition");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/address/regular", LocationList.class, null, false, 12);
        req.addParam("mccode", selectPosition.getId());
        // Only null suppresses the keyword; an empty string is still sent.
        if (searchText != null) {
            req.addParam("keyword", searchText);
        }
        if (gpsLastLocation != null) {
            // nearby is sent only together with coordinates: with no GPS location a positive value
            // is ignored, and zero or negative values are never sent.
            if (nearby > 0) {
                req.addParam("nearby", Integer.valueOf(nearby));
            }
            // Latitude comes first, joined to longitude with a comma by string concatenation, e.g.
            // 31.2 and 121.5 give 31.2,121.5.
            req.addParam("coordinates", gpsLastLocation.getLatitude() + "," + gpsLastLocation.getLongitude());
        }
        // The converter receives the same GPS location, which may be null.
        Single<List<RegularAddress>> exeAsyncOnMain = req.executeOnMain().map(new AddressListConverter(gpsLastLocation));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026            res\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<String> fetchTip(TakeOutMerchant merchant, String homeUrl) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(homeUrl, "homeUrl");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(homeUrl, "homeUrl");
        Object tag = merchant.getTag();
        // The tag is used only if it is a String; any other type, or null, becomes an immediate
        // error Single and no request is built.
        String id = (String) (!(tag instanceof String) ? null : tag);
        if (id == null) {
            Single<String> error = Single.error(new IllegalArgumentException("eleme id is null"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(IllegalArgu\u2026tion(\"eleme id is null\"))");
            return error;
        }
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/restaurant/eleme/shop", LaunchInfo.class, null, false, 12);
        req.addParam("homeUrl", homeUrl).addParam("elemeId", id);
        Single<String> exeAsyncOnMain = req.executeOnMain().map(LaunchUrlDecoder.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "req.executeOnMain().map\u2026chUrl, \"UTF-8\")\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<Triple<List<OrderChange>, TakeoutOrder, TakeOutMerchant>> fetchOrderSummary(TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(order, "order");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/diff", OrderModification.class, null, false, 12);
        req.addParam("orderId", Long.valueOf(order.getId()));
        Single<Triple<List<OrderChange>, TakeoutOrder, TakeOutMerchant>> exeAsyncOnMain = req.executeOnMain().map(new OrderDetailMapper(takeoutMapper, order));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026rder, merchant)\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<Pair<List<DetailAddress>, TaxInfo>> fetchInvoiceOptions(RegularAddress regularAddress) {
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/address/list", AddressList.class, null, false, 12);
        req.addParam("regularAddr", regularAddress.getId());
        // AddressListMapper receives the regular address along with each response it converts.
        Single<List<DetailAddress>> details = req.executeOnMain().map(new AddressListMapper(takeoutMapper, regularAddress));
        Intrinsics.checkExpressionValueIsNotNull(details, "request.executeOnMain()\u2026ddress).first }\n        }");
        AccountService accountRepository = this.accountRepo;
        if (accountRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepo");
        }
        // Single.zip subscribes to both sources, emits once both succeed, and fails if either one
        // fails.
        Single<Pair<List<DetailAddress>, TaxInfo>> result = Single.zip(details, accountRepository.getTaxInfos(), ListPairCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.zip(remote.getDet\u2026()) null else info[0]) })");
        return result;
    }

    @Override
    public final Single<List<TakeOutMerchant>> fetchDeliveryTimes(RegularAddress address, DeliverySlot date, TimeSlot time) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        // Cached before the remote check, so even a call that then throws updates both fields.
        this.cachedRegularAddress = address;
        this.cachedReceiveDate = date;
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(address, "address");
        // No target time is sent for "as soon as possible" or for the whole-day slot.
        if (date != null) {
            DeliverySlot.Companion companion = DeliverySlot.Companion;
            // Both values are cleared when the date is null, equals DeliverySlot.尽快, or comes with
            // TimeSlot.全时段; any other date keeps the time, which may itself still be null.
            if (!Intrinsics.areEqual(date, DeliverySlot.尽快)) {
                TimeSlot.Companion companion2 = TimeSlot.Companion;
                if (Intrinsics.areEqual(time, TimeSlot.全时段)) {
                    time = null;
                    date = null;
                }
            } else {
                time = null;
                date = null;
            }
        } else {
            time = null;
            date = null;
        }
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/restaurant/list", RestaurantList.class, null, false, 12);
        req.addParam("regularAddr", address.getId());
        if (date != null) {
            // The sum is fed to new Date, so both parts are milliseconds; a null time adds 0.
            // Example: getDate 1,000,000 and getTime 3,600,000 give new Date(4,600,000), formatted
            // with compactDateTimeFormat.
            req.addParam("targetTime", TakeoutMapper.compactDateTimeFormat.format(new Date(date.getDate() + (time != null ? time.getTime() : 0L))));
        }
        // RestaurantListMapper gets the normalized values, so it sees null for both in every
        // cleared case.
        Single<List<TakeOutMerchant>> exeAsyncOnMain = req.executeOnMain().map(new RestaurantListMapper(takeoutMapper, date, time));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026           list\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<DetailAddress> fetchDeliveryFee(RegularAddress regularAddress, String address, String name, String phone) {
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/address/create", AddressHolder.class, HttpMethod.Post, false, 8);
        req.addParam("regularAddr", regularAddress.getId()).addParam("pickupLocation", address).addParam("receiverName", name).addParam("receiverTel", phone);
        req.setContentType("application/json");
        Single<DetailAddress> exeAsyncOnMain = req.executeOnMain().map(new PickupAddressFunc(takeoutMapper, regularAddress));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026, regularAddress).first }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<Pair<TakeoutOrder, TakeOutMerchant>> fetchOrderWithAddress(Treat treat, long orderId) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/show", OrderWrapper.class, null, false, 12);
        req.addParam("orderId", Long.valueOf(orderId));
        Single<Pair<TakeoutOrder, TakeOutMerchant>> exeAsyncOnMain = req.executeOnMain().map(new OrderPairMapper(takeoutMapper));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "req.executeOnMain().map\u2026rder, it.order.content) }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<TakeoutOrder> submitTakeoutOrder(Treat treat, TakeOutMerchant merchant, List<Dish> dishes, DetailAddress detailAddress, int attendees, DeliverySlot receiveDate, TimeSlot receiveTime, String invoiceTitle, String taxNum) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(dishes, "dishes");
        Intrinsics.checkParameterIsNotNull(detailAddress, "detailAddress");
        Intrinsics.checkParameterIsNotNull(receiveDate, "receiveDate");
        Intrinsics.checkParameterIsNotNull(receiveTime, "receiveTime");
        Intrinsics.checkParameterIsNotNull(invoiceTitle, "invoiceTitle");
        Intrinsics.checkParameterIsNotNull(taxNum, "taxNum");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(dishes, "dishes");
        Intrinsics.checkParameterIsNotNull(detailAddress, "detailAddress");
        Intrinsics.checkParameterIsNotNull(receiveDate, "receiveDate");
        Intrinsics.checkParameterIsNotNull(receiveTime, "receiveTime");
        Intrinsics.checkParameterIsNotNull(invoiceTitle, "invoiceTitle");
        Intrinsics.checkParameterIsNotNull(taxNum, "taxNum");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // Like fetchDeliveryFee this passes HttpMethod.Post and sets the JSON content type; the
        // read requests pass null for the method.
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/create", OrderWrapper.class, HttpMethod.Post, false, 8);
        req.setContentType("application/json");
        req.addParam("treatId", Long.valueOf(treat.getId()));
        // pickupTime divides the millisecond sum by 1000 with integer division, e.g. 86,400,000
        // plus 45,000,500 is 131,400,500, sent as 131400.
        req.addParam("addressId", Long.valueOf(detailAddress.getId())).addParam("restaurantId", merchant.getId()).addParam("attendees", Integer.valueOf(attendees)).addParam("pickupTime", Long.valueOf((receiveDate.getDate() + receiveTime.getTime()) / ((long) 1000))).addParam("invoiceTitle", invoiceTitle).addParam("invoiceNo", taxNum);
        // One object per dish with id, count and name, in list order; dishes sharing an id are not
        // merged, and an empty list sends an empty array.
        JSONArray dishesPayload = new JSONArray();
        for (Dish d : dishes) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", d.getId());
            jSONObject.put("count", d.getCount());
            jSONObject.put("name", d.getName());
            dishesPayload.add(jSONObject);
        }
        req.addParam("dishes", dishesPayload);
        Single<TakeoutOrder> exeAsyncOnMain = req.executeOnMain().map(new OrderMapper(takeoutMapper));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain().map { convert(it.order) }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<Void> updateOrder(Treat treat, TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(order, "order");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(order, "order");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/close", Void.class, null, false, 12);
        req.addParam("orderId", Long.valueOf(order.getId()));
        return req.executeOnMain();
    }

    @Override
    public final Single<String> createOrder(Treat treat, RegularAddress regularAddress, TakeOutMerchant takeOutMerchant) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/restaurant/eleme/entry", LaunchInfo.class, null, false, 12);
        req.addParam("treatId", Long.valueOf(treat.getId()));
        if (regularAddress == null) {
            PositionRepository positionRepository = takeoutMapper.positionRepo;
            if (positionRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
            }
            GeoLocation currentLocation = positionRepository.getCurrentLocation();
            if (currentLocation == null) {
                // Without a known location, refresh it first and send the request afterwards.
                positionRepository = takeoutMapper.positionRepo;
                if (positionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
                }
                // This path returns early, so the steps below never apply to it and the restaurant
                // id is added here. The request runs only after the location load emits.
                if (takeOutMerchant != null) {
                    req.addParam("restaurantId", takeOutMerchant.getId());
                }
                Single<String> e = positionRepository.loadCurrentLocation(false).flatMap(new CoordinatesQuery(req));
                Intrinsics.checkExpressionValueIsNotNull(e, "positionRepo.refreshLoca\u2026chUrl }\n                }");
                return e;
            }
            // Known-location path: latitude then longitude, joined with a comma as in the other
            // requests.
            req.addParam("coordinates", currentLocation.getLatitude() + "," + currentLocation.getLongitude());
        } else {
            req.addParam("coordinates", regularAddress.getLatitude() + "," + regularAddress.getLongitude());
            // With a regular address its detail address id is sent too when present, and the
            // current location is not consulted.
            DetailAddress detailAddress = regularAddress.getDetailAddress();
            if (detailAddress != null) {
                req.addParam("addressId", Long.valueOf(detailAddress.getId()));
            }
        }
        if (takeOutMerchant != null) {
            req.addParam("restaurantId", takeOutMerchant.getId());
        }
        Single<String> exeAsyncOnMain = req.executeOnMain().map(LaunchUrlSelector.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "req.executeOnMain().map { it.launchUrl }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<TakeOutMerchant> fetchAddress(String merchantId, String address) {
        Intrinsics.checkParameterIsNotNull(merchantId, "merchantId");
        Intrinsics.checkParameterIsNotNull(address, "address");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(merchantId, "merchantId");
        Intrinsics.checkParameterIsNotNull(address, "regularAddressId");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/restaurant/show", RestaurantWrapper.class, null, false, 12);
        req.addParam("restaurantId", merchantId).addParam("regularAddr", address);
        Single<TakeOutMerchant> exeAsyncOnMain = req.executeOnMain().map(new RestaurantMapper(takeoutMapper));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026WithDish(it.restaurant) }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<String> fetchOrderNote(TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(order, "order");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/eleme", LaunchInfo.class, null, false, 12);
        req.addParam("orderId", Long.valueOf(order.getId()));
        Single<String> exeAsyncOnMain = req.executeOnMain().map(LaunchUrlReader.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "req.executeOnMain().map { it.launchUrl }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<List<DeliverySlot>> fetchTimeSlots(RegularAddress regularAddress) {
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/pickuptime", DateListWrapper.class, null, false, 12);
        req.addParam("regularAddr", regularAddress.getId());
        Single<List<DeliverySlot>> exeAsyncOnMain = req.executeOnMain().map(new DateListMapper(takeoutMapper));
        Intrinsics.checkExpressionValueIsNotNull(exeAsyncOnMain, "request.executeOnMain()\u2026e\n            }\n        }");
        return exeAsyncOnMain;
    }

    @Override
    public final Single<Void> cancelOrder(TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        TakeoutMapper takeoutMapper = this.remote;
        if (takeoutMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remote");
        }
        Intrinsics.checkParameterIsNotNull(order, "order");
        AccountApi accountService = takeoutMapper.account;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountService, "v2.2/takeout/order/delivered", Void.class, null, false, 12);
        req.addParam("orderId", Long.valueOf(order.getId()));
        return req.executeOnMain();
    }
}
