/*
 * Implements MerchantService by null-checking the required arguments and passing each call
 * unchanged to a single MerchantRepository. It adds no caching, mapping or threading of its own,
 * so results and errors come straight from the repository's Single.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.position.location.GeoLocation;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;

@Metadata
public final class MerchantServiceImpl implements MerchantService {
    /**
     * The only collaborator; every method forwards here.
     */
    private final MerchantRepository remoteRepo;

    @Override
    public final Single<Void> saveMerchant(long targetId, Merchant merchant) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        return this.remoteRepo.saveMerchant(targetId, merchant);
    }

    @Override
    public final Single<Merchant> syncMerchant(Merchant merchant) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        return this.remoteRepo.syncMerchant(merchant);
    }

    @Override
    public final Single<List<Region>> listByLocation(String locationId) {
        Intrinsics.checkParameterIsNotNull(locationId, "locationId");
        return this.remoteRepo.listByLocation(locationId);
    }

    @Override
    public final Single<List<Merchant>> searchMerchants(String locationId, int page, MerchantSortOrder sort, GeoLocation location, String keyword) {
        Intrinsics.checkParameterIsNotNull(locationId, "locationId");
        Intrinsics.checkParameterIsNotNull(sort, "sort");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        return this.remoteRepo.searchMerchants(locationId, page, sort, location, keyword);
    }

    /**
     * Rejects a null repository at construction rather than on the first call.
     */
    public MerchantServiceImpl(MerchantRepository remoteMerchantRepo) {
        Intrinsics.checkParameterIsNotNull(remoteMerchantRepo, "remoteMerchantRepo");
        this.remoteRepo = remoteMerchantRepo;
    }
}
