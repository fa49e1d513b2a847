/*
 * Contract for merchant lookups and updates. Each call returns an RxJava Single that delivers one
 * result or an error.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.position.location.GeoLocation;

import java.util.List;

import kotlin.Metadata;
import rx.Single;

@Metadata
public interface MerchantService {
    Single<List<Region>> listByLocation(String locationId);

    Single<List<Merchant>> searchMerchants(String locationId, int page, MerchantSortOrder sort, GeoLocation location, String keyword);

    Single<Void> saveMerchant(long targetId, Merchant merchant);

    Single<Merchant> syncMerchant(Merchant merchant);

    @Metadata
    final class MerchantServiceDefaults {
        /**
         * Runs the five-argument search with an empty string as the keyword, for callers that have
         * no search text.
         */
        public static Single searchMerchants(MerchantService merchantService, String locationId, int page, MerchantSortOrder sort, GeoLocation location) {
            return merchantService.searchMerchants(locationId, page, sort, location, "");
        }
    }
}
