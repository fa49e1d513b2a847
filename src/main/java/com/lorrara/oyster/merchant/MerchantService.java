package com.lorrara.oyster.merchant;

import com.lorrara.oyster.position.location.GeoLocation;

import java.util.List;

import kotlin.Metadata;
import rx.j;

@Metadata
public interface MerchantService {
    j<List<Region>> listByLocation(String locationId);

    j<List<Merchant>> searchMerchants(String locationId, int page, MerchantSortOrder sort, GeoLocation location, String keyword);

    j<Void> saveMerchant(long targetId, Merchant merchant);

    j<Merchant> syncMerchant(Merchant merchant);

    @Metadata
    final class MerchantServiceDefaults {
        /**
         * Runs the same search with keyword set to "". The implementation rejects a null keyword.
         */
        public static j searchMerchants(MerchantService merchantService, String locationId, int page, MerchantSortOrder sort, GeoLocation location) {
            return merchantService.searchMerchants(locationId, page, sort, location, "");
        }
    }
}
