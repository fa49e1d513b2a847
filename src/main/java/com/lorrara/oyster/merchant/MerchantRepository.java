/*
 * Serves merchant data from the remote API through AccountApi request builders. Each method
 * creates a request for one path, adds its parameters, runs it with executeOnMain and maps the
 * response into domain objects. The three collaborators authRepo, converter and positionRepo are
 * public fields that MerchantRepositoryMembersInjector fills after the no-argument constructor
 * runs, so they must be injected before any service method is called. Merchant entities become
 * domain merchants through MerchantFactory.create, paired with either the caller's location or the
 * position repository's current one.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.merchant.entity.BusinessAreaListResponse;
import com.lorrara.oyster.merchant.entity.MerchantDetailResponse;
import com.lorrara.oyster.merchant.entity.MerchantListResponse;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.PositionRepository;
import rx.functions.Func1;
import rx.Single;

import java.util.ArrayList;
import java.util.List;

public final class MerchantRepository implements MerchantService {
    public static final ConstructorMarker Companion = new ConstructorMarker((byte) 0);
    public AccountApi authRepo;
    public MerchantFactory converter;
    public PositionRepository positionRepo;

    public MerchantRepository() {
    }

    @Override
    public Single<Void> saveMerchant(long treatId, Merchant merchant) {
        // This is the only request here that passes HttpMethod.Post; the others pass null for the
        // method.
        AuthRequest api = AccountApi.Defaults.createApi(authRepo, "v1/treat/merchant/pick", Void.class, HttpMethod.Post, false, 8);
        // merchantId is the domain merchant's string id parsed with toLongOrNull, which yields
        // null when the id is not a whole number, such as "abc".
        api.addParam("treatId", Long.valueOf(treatId))
                .addParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId()));
        return api.executeOnMain();
    }

    @Override
    public Single<Merchant> syncMerchant(Merchant merchant) {
        // The detail is always converted with positionRepo's current location, because this method
        // takes no location from the caller.
        AuthRequest api = AccountApi.Defaults.createApi(authRepo, "v2.2/merchant/show", MerchantDetailResponse.class, null, false, 12);
        api.addParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId()));
        return api.executeOnMain()
                .map((Func1) it -> converter.create(((MerchantDetailResponse) it).merchant, positionRepo.getCurrentLocation()));
    }

    @Override
    public Single<List<Region>> listByLocation(String locationId) {
        AuthRequest api = AccountApi.Defaults.createApi(authRepo, "v2.2/location/business-area/list", BusinessAreaListResponse.class, null, false, 12);
        api.addParam("mccode", (Object) locationId);
        return api.executeOnMain()
                .map(BusinessAreaMapper.instance);
    }

    @Override
    public Single<List<Merchant>> searchMerchants(String locationId, int page, MerchantSortOrder sortOrder, GeoLocation geoLocation, String keyword) {
        AuthRequest api = AccountApi.Defaults.createApi(authRepo, "v2.2/merchant/list", MerchantListResponse.class, null, false, 12);
        // pageNum is one-based on the wire while page is zero-based: page 0 is sent as pageNum 1,
        // page 2 as pageNum 3.
        api.addParam("mccode", (Object) locationId)
                .addParam("pageNum", page + 1);
        // keyword must not be null; an empty keyword sends no keyword parameter at all.
        if (keyword.length() > 0) {
            api.addParam("keyword", (Object) keyword);
        }
        MerchantSortOrder sort = sortOrder;
        if (geoLocation == null) {
            // Sorting by distance needs a coordinate, so fall back to the default order
            if (sort == MerchantSortOrder.Nearest) {
                sort = MerchantSortOrder.Default;
            } else sort = sortOrder;
        } else {
            // Built as "latitude,longitude" from the doubles' default string form: 31.2 and
            // 121.5 give "31.2,121.5".
            api.addParam("coordinate", (Object) (geoLocation.getLatitude() + "," + geoLocation.getLongitude()));
        }
        api.addParam("sort", (Object) sort.jsonName);
        return api.executeOnMain()
                .map((Func1) it -> {
                    MerchantListResponse json = (MerchantListResponse) it;
                    // Throwing inside map makes the Single fail with this exception instead of
                    // emitting an empty list.
                    if (json.merchants == null) {
                        throw new IllegalStateException("merchant json list is null");
                    }
                    ArrayList<Merchant> merchants = new ArrayList<>();
                    for (com.lorrara.oyster.merchant.entity.Merchant m : json.merchants) {
                        MerchantFactory converter = this.converter;
                        GeoLocation position = geoLocation;
                        // With no caller location, the current location is read again for each
                        // merchant rather than once per response.
                        if (position == null) {
                            position = this.positionRepo.getCurrentLocation();
                        }
                        merchants.add(converter.create(m, position));
                    }
                    return merchants;
                });
    }

    public final PositionRepository getPositionRepo() {
        return positionRepo;
    }

    public final MerchantFactory getConverter() {
        return converter;
    }

    /**
     * The private no-argument constructor does the work; the public byte overload only delegates
     * to it, so the byte value is ignored.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte marker) {
            this();
        }
    }
}
